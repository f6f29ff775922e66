/*
 * Produces the REST server's runtime configuration object and stores it under "proxykey420", where
 * the configureHandlers task reads it. The recorder is built from the runtime mappings at
 * "quarkus.rest" and "quarkus.http". Its only call argument is the value an earlier task stored
 * under "proxykey406". There is no try block, so runtime exceptions pass straight out of deploy.
 */
package io.quarkus.runner.recorded;

public class ResteasyReactiveProcessor$runtimeConfiguration1367520872 implements io.quarkus.runtime.StartupTask {
    
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyReactiveProcessor.runtimeConfiguration");
        deploy_0(startupContext, $quarkus$createArray());
    }
    
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] results) {
        // Both mappings are looked up before the recorder exists, so a failing lookup ends the
        // task before anything is stored.
        io.quarkus.runtime.RuntimeValue resteasyReactiveConfig = new io.quarkus.runtime.RuntimeValue(
                ((io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                        .getConfigMapping(
                                io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveServerRuntimeConfig.class,
                                "quarkus.rest"));
        io.quarkus.runtime.RuntimeValue vertxHttpConfig = new io.quarkus.runtime.RuntimeValue(
                ((io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                        .getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpConfig.class, "quarkus.http"));
        final io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveRuntimeRecorder recorder = new io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveRuntimeRecorder(
                ((io.quarkus.runtime.RuntimeValue) resteasyReactiveConfig),
                ((io.quarkus.runtime.RuntimeValue) vertxHttpConfig));
        // The result must be stored before configureHandlers runs, because that task reads
        // "proxykey420" without producing it.
        startupContext.putValue("proxykey420", recorder
                .runtimeConfiguration(((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey406"))));
    }
    
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
