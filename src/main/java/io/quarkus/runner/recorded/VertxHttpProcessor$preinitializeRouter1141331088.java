/*
 * Startup step that creates the base router and its Mutiny form. It builds the recorder from the
 * mapped configuration and value registry, stores the router from initializeRouter under
 * "proxykey59", then passes that same stored value to createMutinyRouter and stores the result
 * under "proxykey60". The initializeRouter and finalizeRouter tasks read these keys, so this step
 * is expected to run before them.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.VertxHttpConfig;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.management.ManagementConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask
{

    /**
     * Records the step name, then runs the body with the empty array from $quarkus$createArray.
     */
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] deployedBeans) {
        final VertxHttpBuildTimeConfig buildTimeConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig.class,"quarkus.http");
        final ManagementInterfaceBuildTimeConfig buildTimeManagementConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig.class,"quarkus.management");
        final VertxHttpConfig httpConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpConfig.class,"quarkus.http");
        final ManagementConfig managementConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementConfig.class,"quarkus.management");
        final ShutdownConfig shutdownConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.runtime.shutdown.ShutdownConfig.class,"quarkus.shutdown");
        final Object registry = startupContext.getValue("io.quarkus.value.registry.ValueRegistry");
        // The runtime configs and registry are wrapped in RuntimeValue because the recorder
        // constructor takes them in that form.
        final RuntimeValue httpConfigRuntimeValue = new RuntimeValue<>(httpConfig);
        final RuntimeValue managementConfigRuntimeValue = new RuntimeValue<>(managementConfig);
        final RuntimeValue shutdownConfigRuntimeValue = new RuntimeValue<>(shutdownConfig);
        final RuntimeValue registryRuntimeValue = new RuntimeValue<>(registry);
        final VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig, buildTimeManagementConfig, httpConfigRuntimeValue, managementConfigRuntimeValue, shutdownConfigRuntimeValue, registryRuntimeValue);

        // The put must come first, because the next line reads "proxykey59" back from the context
        // to build the Mutiny router.
        startupContext.putValue("proxykey59", recorder.initializeRouter((java.util.function.Supplier) startupContext.getValue("proxykey48")));
        startupContext.putValue("proxykey60", recorder.createMutinyRouter((RuntimeValue) startupContext.getValue("proxykey59")));    }

    /**
     * Returns a new zero-length array on each call.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
