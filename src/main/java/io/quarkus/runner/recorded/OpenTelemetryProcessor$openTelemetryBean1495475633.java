/*
 * Creates the OpenTelemetry bean and the SDK-enabled flag from the runtime mapping at
 * "quarkus.otel" and stores them under "proxykey55" and "proxykey57". Context storage is then
 * created eagerly. Only after that is the supplier stored under "proxykey48" attached to it, so an
 * earlier task must already have stored that supplier.
 */
package io.quarkus.runner.recorded;

public class OpenTelemetryProcessor$openTelemetryBean1495475633 implements io.quarkus.runtime.StartupTask {
    
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OpenTelemetryProcessor.openTelemetryBean");
        deploy_0(startupContext, $quarkus$createArray());
    }
    
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] results) {
        io.quarkus.runtime.RuntimeValue runtimeConfig = new io.quarkus.runtime.RuntimeValue(
                ((io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                        .getConfigMapping(io.quarkus.opentelemetry.runtime.config.runtime.OTelRuntimeConfig.class,
                                "quarkus.otel"));
        final io.quarkus.opentelemetry.runtime.OpenTelemetryRecorder recorder = new io.quarkus.opentelemetry.runtime.OpenTelemetryRecorder(
                ((io.quarkus.runtime.RuntimeValue) runtimeConfig));
        startupContext.putValue("proxykey55", recorder.opentelemetryBean());
        startupContext.putValue("proxykey57", recorder.isOtelSdkEnabled());
        recorder.eagerlyCreateContextStorage();
        // The supplier itself is passed, not a value taken from it, so the recorder decides when
        // to call it.
        recorder.storeVertxOnContextStorage(
                ((java.util.function.Supplier) startupContext.getValue("proxykey48")));
    }
    
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
