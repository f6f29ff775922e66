/*
 * Startup step that finishes HTTP routing. It builds a VertxHttpRecorder from the mapped
 * quarkus.http, quarkus.management and quarkus.shutdown configuration and stores a
 * graceful-shutdown handler in the shared StartupContext. It then mounts the router kept under
 * "proxykey415" beneath "/q/" on the router kept under "proxykey59". Finally it passes four
 * prioritized filters, the routers and several context values to finalizeRouter. It reads keys
 * that the preinitializeRouter and initializeRouter tasks put into the context, so those tasks are
 * expected to have run first.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.VertxHttpConfig;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.management.ManagementConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;

public class VertxHttpProcessor$finalizeRouter1664818879 implements StartupTask
{

    /**
     * Records the step name on the context, then runs the body with the empty array from
     * $quarkus$createArray.
     */
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] deployedBeans) {
        // Each mapping comes from the global MicroProfile Config, cast to SmallRyeConfig to reach
        // getConfigMapping. The build-time and runtime HTTP mappings share the "quarkus.http"
        // prefix but are separate mapping classes.
        final VertxHttpBuildTimeConfig buildTimeConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig.class,"quarkus.http");
        final ManagementInterfaceBuildTimeConfig buildTimeManagementConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig.class,"quarkus.management");
        final VertxHttpConfig httpConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpConfig.class,"quarkus.http");
        final ManagementConfig managementConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementConfig.class,"quarkus.management");
        final ShutdownConfig shutdownConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.runtime.shutdown.ShutdownConfig.class,"quarkus.shutdown");
        // The registry is read from the context as a plain Object and wrapped like the runtime
        // configs, so the recorder gets every runtime input as a RuntimeValue.
        final Object registry = startupContext.getValue("io.quarkus.value.registry.ValueRegistry");
        final RuntimeValue httpConfigRuntimeValue = new RuntimeValue<>(httpConfig);
        final RuntimeValue managementConfigRuntimeValue = new RuntimeValue<>(managementConfig);
        final RuntimeValue shutdownConfigRuntimeValue = new RuntimeValue<>(shutdownConfig);
        final RuntimeValue registryRuntimeValue = new RuntimeValue<>(registry);
        final VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig, buildTimeManagementConfig, httpConfigRuntimeValue, managementConfigRuntimeValue, shutdownConfigRuntimeValue, registryRuntimeValue);

        // Stored under "proxykey424" so that the same object can be read back and cast to
        // GracefulShutdownFilter in the finalizeRouter call below. This put must come before that
        // read.
        startupContext.putValue("proxykey424", recorder.createGracefulShutdownHandler());
        // The framework router is mounted at the relative root "/q/". The finalizeRouter call
        // below receives the absolute forms "/pollen-rest-api/" and "/pollen-rest-api/q/".
        recorder.mountFrameworkRouter((RuntimeValue) startupContext.getValue("proxykey59"), (RuntimeValue) startupContext.getValue("proxykey415"), "/q/");

// The initial capacity of 4 matches the four filters added below. Each filter wraps a handler
// taken from the context and gets a priority and a failure-handler flag.
final java.util.List filterList = new java.util.ArrayList<>(4);        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter simpleFilter1 = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
simpleFilter1.setFailureHandler(false);
simpleFilter1.setHandler(((io.vertx.core.Handler)startupContext.getValue("proxykey133")));
simpleFilter1.setPriority(300);
filterList.add(simpleFilter1);
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter simpleFilter2 = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
// This filter and the next are failure handlers, unlike the first and last.
simpleFilter2.setFailureHandler(true);
simpleFilter2.setHandler(((io.vertx.core.Handler)startupContext.getValue("proxykey410")));
// -2147483647 is Integer.MIN_VALUE + 1, and the next filter uses Integer.MIN_VALUE + 2
// (-2147483646). Both sit at the very bottom of the int range, far below the 300 and 199 of the
// normal filters.
simpleFilter2.setPriority(-2147483647);
filterList.add(simpleFilter2);
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter simpleFilter3 = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
simpleFilter3.setFailureHandler(true);
simpleFilter3.setHandler(((io.vertx.core.Handler)startupContext.getValue("proxykey417")));
simpleFilter3.setPriority(-2147483646);
filterList.add(simpleFilter3);
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter simpleFilter4 = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
simpleFilter4.setFailureHandler(false);
simpleFilter4.setHandler(((io.vertx.core.Handler)startupContext.getValue("proxykey422")));
simpleFilter4.setPriority(199);
filterList.add(simpleFilter4);
        // An empty root filter list is passed, so no root-level filters come from this step.
        final java.util.List httpRootFilterList = new java.util.ArrayList<>();

                final LiveReloadConfig lrConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(LiveReloadConfig.class,"quarkus.live-reload");

                // Optional.ofNullable turns an absent "proxykey419" value into Optional.empty
                // instead of passing null.
                final java.util.Optional managementRouter = java.util.Optional.ofNullable(startupContext.getValue("proxykey419"));

                // An empty BooleanSupplier array, so no deployment checks are supplied.
                final java.util.function.BooleanSupplier[] hasDeployments = {};

                final io.quarkus.runtime.logging.LogBuildTimeConfig launchLogConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.runtime.logging.LogBuildTimeConfig.class,"quarkus.log");

                final java.util.List pathMatchingHttpSecurityPolicies = new java.util.ArrayList<>();

                // No default SSL context is supplied.
                final java.util.Optional defaultSSLContext = java.util.Optional.empty();

                // LaunchMode is resolved by name through valueOf, and an unknown name would throw
                // IllegalArgumentException. Four arguments are passed as null, and the routers
                // come from "proxykey59", "proxykey60" and "proxykey415".
                recorder.finalizeRouter(null, filterList, httpRootFilterList, (java.util.function.Supplier) startupContext.getValue("proxykey48"), lrConfig, managementRouter, (RuntimeValue) startupContext.getValue("proxykey59"), (RuntimeValue) startupContext.getValue("proxykey60"), (RuntimeValue) startupContext.getValue("proxykey415"), null, "/pollen-rest-api/", "/pollen-rest-api/q/", LaunchMode.valueOf("NORMAL"), hasDeployments, (io.vertx.core.Handler) startupContext.getValue("proxykey127"), (io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter) startupContext.getValue("proxykey424"), (java.util.concurrent.Executor) startupContext.getValue("proxykey43"), launchLogConfig, null, null, pathMatchingHttpSecurityPolicies, defaultSSLContext);    }

    /**
     * Returns a new zero-length array on each call.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
