/*
 * Startup step that creates two routers and registers routes on them. It creates a router, stores
 * it under "proxykey415" and adds seven SmallRye Health routes to it. It then adds two catch-all
 * routes, both using the handler stored under "proxykey409", to the router stored under
 * "proxykey59". Last, it creates another router and stores it under "proxykey419". The
 * preinitializeRouter task puts "proxykey59", so that task must have run before this one, and the
 * finalizeRouter task later reads all three keys. Each health route's name combines the
 * "/pollen-rest-api/q" prefix with a path relative to the router, which the finalizeRouter task
 * mounts under "/q/".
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

public class VertxHttpProcessor$initializeRouter1170558285 implements StartupTask
{

    /**
     * Records the step name, then runs the body with the empty array from $quarkus$createArray.
     */
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] deployedBeans) {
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
        // The recorder is built the same way as in the other HTTP steps, from freshly looked-up
        // mappings and the context's value registry.
        final VertxHttpRecorder recorder = new VertxHttpRecorder(buildTimeConfig, buildTimeManagementConfig, httpConfigRuntimeValue, managementConfigRuntimeValue, shutdownConfigRuntimeValue, registryRuntimeValue);

        // The router is put into the context before any route is added, because every addRoute
        // call below reads it back with getValue("proxykey415").
        startupContext.putValue("proxykey415", recorder.initializeRouter((java.util.function.Supplier) startupContext.getValue("proxykey48")));

// The name holds the full external path and the path is relative to the router. For example, the
// name is "/pollen-rest-api/q/health" while the matched path is "/health".
final io.quarkus.vertx.http.runtime.BasicRoute route1 = new io.quarkus.vertx.http.runtime.BasicRoute();
route1.setName("/pollen-rest-api/q/health");
route1.setPath("/health");
// Each health route gets its own new handler instance.
final io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler handler2 = new io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler();
// HandlerType is looked up by name, so a misspelled constant would throw IllegalArgumentException
// at startup.
recorder.addRoute((RuntimeValue) startupContext.getValue("proxykey415"),route1, handler2, io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
final io.quarkus.vertx.http.runtime.BasicRoute route3 = new io.quarkus.vertx.http.runtime.BasicRoute();
route3.setName("/pollen-rest-api/q/health/live");
route3.setPath("/health/live");
final io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler handler4 = new io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler();
recorder.addRoute((RuntimeValue) startupContext.getValue("proxykey415"),route3, handler4, io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
final io.quarkus.vertx.http.runtime.BasicRoute route5 = new io.quarkus.vertx.http.runtime.BasicRoute();
route5.setName("/pollen-rest-api/q/health/ready");
route5.setPath("/health/ready");
final io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler handler6 = new io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler();
recorder.addRoute((RuntimeValue) startupContext.getValue("proxykey415"),route5, handler6, io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
final io.quarkus.vertx.http.runtime.BasicRoute route7 = new io.quarkus.vertx.http.runtime.BasicRoute();
route7.setName("/pollen-rest-api/q/health/group");
route7.setPath("/health/group");
final io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler handler8 = new io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler();
recorder.addRoute((RuntimeValue) startupContext.getValue("proxykey415"),route7, handler8, io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
final io.quarkus.vertx.http.runtime.BasicRoute route9 = new io.quarkus.vertx.http.runtime.BasicRoute();
route9.setName("/pollen-rest-api/q/health/group/");
route9.setPath("/health/group/*");
final io.quarkus.smallrye.health.runtime.SmallRyeIndividualHealthGroupHandler handler10 = new io.quarkus.smallrye.health.runtime.SmallRyeIndividualHealthGroupHandler();
recorder.addRoute((RuntimeValue) startupContext.getValue("proxykey415"),route9, handler10, io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
final io.quarkus.vertx.http.runtime.BasicRoute route11 = new io.quarkus.vertx.http.runtime.BasicRoute();
route11.setName("/pollen-rest-api/q/health/well");
route11.setPath("/health/well");
final io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler handler12 = new io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler();
recorder.addRoute((RuntimeValue) startupContext.getValue("proxykey415"),route11, handler12, io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
final io.quarkus.vertx.http.runtime.BasicRoute route13 = new io.quarkus.vertx.http.runtime.BasicRoute();
route13.setName("/pollen-rest-api/q/health/started");
route13.setPath("/health/started");
final io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler handler14 = new io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler();
recorder.addRoute((RuntimeValue) startupContext.getValue("proxykey415"),route13, handler14, io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
final io.quarkus.vertx.http.runtime.BasicRoute route15 = new io.quarkus.vertx.http.runtime.BasicRoute();
route15.setOrder(20500);
route15.setPath("/");
// This route and the next go on the "proxykey59" router, not on the health router built above.
recorder.addRoute((RuntimeValue) startupContext.getValue("proxykey59"),route15, ((io.vertx.core.Handler) startupContext.getValue("proxykey409")), io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
final io.quarkus.vertx.http.runtime.BasicRoute route16 = new io.quarkus.vertx.http.runtime.BasicRoute();
route16.setOrder(20500);
route16.setPath("/*");
recorder.addRoute((RuntimeValue) startupContext.getValue("proxykey59"),route16, ((io.vertx.core.Handler) startupContext.getValue("proxykey409")), io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
        // A second initializeRouter call produces the router stored under "proxykey419". No routes
        // are added to it here, and the finalizeRouter task reads it as an Optional.
        startupContext.putValue("proxykey419", recorder.initializeRouter((java.util.function.Supplier) startupContext.getValue("proxykey48")));    }

    /**
     * Returns a new zero-length array on each call.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
