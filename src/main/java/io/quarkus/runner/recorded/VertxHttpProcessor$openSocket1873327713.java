/*
 * Startup step that starts the HTTP server. It builds the recorder from the mapped configuration
 * and calls startServer with the supplier under "proxykey48", the context's ShutdownContext, the
 * NORMAL launch mode, the supplier under "proxykey131" and an empty root filter list. The whole
 * body, including the configuration lookups, sits in a try block. Its catch passes any Throwable
 * through rethrow, so checked exceptions leave deploy_0 unchanged even though the method declares
 * none.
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

public class VertxHttpProcessor$openSocket1873327713 implements StartupTask
{

    /**
     * Records the step name, then runs the body with the empty array from $quarkus$createArray.
     */
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] deployedBeans) {
        // Failures while reading config or building the recorder are also caught, so they surface
        // as the original throwable rather than a wrapped one.
        try {
            final VertxHttpBuildTimeConfig buildTimeConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig.class,"quarkus.http");
            final ManagementInterfaceBuildTimeConfig buildTimeManagementConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig.class,"quarkus.management");
            final VertxHttpConfig httpConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpConfig.class,"quarkus.http");
            final ManagementConfig managementConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementConfig.class,"quarkus.management");
            final ShutdownConfig shutdownConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.runtime.shutdown.ShutdownConfig.class,"quarkus.shutdown");
            final Object registry = startupContext.getValue("io.quarkus.value.registry.ValueRegistry");
            final RuntimeValue httpConfigRuntimeValue = new RuntimeValue<>(httpConfig);
            final RuntimeValue managementConfigRuntimeValue = new RuntimeValue<>(managementConfig);
            final RuntimeValue shutdownConfigRuntimeValue = new RuntimeValue<>(shutdownConfig);
            final RuntimeValue registryRuntimeValue = new RuntimeValue<>(registry);
            final VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig, buildTimeManagementConfig, httpConfigRuntimeValue, managementConfigRuntimeValue, shutdownConfigRuntimeValue, registryRuntimeValue);

        // An empty list is passed, so startServer receives no root filters from this step.
        final java.util.List httpRootFilterList = new java.util.ArrayList<>();

        // The boolean arguments are positional: (false||false) evaluates to false, followed by
        // true, false and true. LaunchMode.valueOf throws IllegalArgumentException for an unknown
        // name.
        recorder.startServer((java.util.function.Supplier) startupContext.getValue("proxykey48"), (io.quarkus.runtime.ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"), io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), (false||false), true, (java.util.function.Supplier) startupContext.getValue("proxykey131"), httpRootFilterList, false, true);    } catch (Throwable t) { throw rethrow(t); }


    }

    /**
     * Returns a new zero-length array on each call.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    // Rethrows any throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }
}
