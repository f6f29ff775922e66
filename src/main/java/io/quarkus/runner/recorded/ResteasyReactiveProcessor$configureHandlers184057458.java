/*
 * Configures the REST server's request handlers once its runtime configuration object exists. The
 * REST runtime mapping at "quarkus.rest" and the HTTP mapping at "quarkus.http" go into a
 * ResteasyReactiveRuntimeRecorder. A map from the RuntimeConfiguration class to the value under
 * "proxykey420" is passed along with the value under "proxykey406". "proxykey420" is written by
 * the runtimeConfiguration task, so that task must run first. Every throwable, including the
 * checked ClassNotFoundException from Class.forName, is rethrown unchecked.
 */
package io.quarkus.runner.recorded;

public class ResteasyReactiveProcessor$configureHandlers184057458 implements io.quarkus.runtime.StartupTask {
    
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyReactiveProcessor.configureHandlers");
        deploy_0(startupContext, $quarkus$createArray());
    }
    
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] results) {
        try {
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
            // The map holds one entry. Class.forName is called with initialize set to true, so
            // loading the key class also runs its static initialization if that has not run yet.
            java.util.HashMap endpointInvokerOutput = new java.util.HashMap();
            // Keyed by the RuntimeConfiguration class, loaded through the context class loader
            endpointInvokerOutput.put(
                    java.lang.Class.forName("org.jboss.resteasy.reactive.server.spi.RuntimeConfiguration", true,
                            java.lang.Thread.currentThread().getContextClassLoader()),
                    startupContext.getValue("proxykey420"));
            // The RuntimeValue is read under the same key the runtimeConfiguration task uses. Both
            // tasks therefore act on the same stored object, and a non-RuntimeValue there fails at
            // this cast.
            recorder.configureHandlers(
                    ((io.quarkus.runtime.RuntimeValue) startupContext.getValue("proxykey406")),
                    endpointInvokerOutput);
        } catch (Throwable $quarkus$t) {
            throw rethrow$($quarkus$t);
        }
    }
    
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
    
    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        // Type erasure turns this cast into a plain throw of the original object, which lets
        // checked exceptions escape deploy_0 undeclared.
        throw (T) t;
    }
}
