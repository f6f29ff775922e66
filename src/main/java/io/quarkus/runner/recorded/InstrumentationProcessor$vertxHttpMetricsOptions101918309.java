/*
 * Builds the Vert.x HTTP metrics options for tracing instrumentation from the OpenTelemetry
 * build-time mapping at "quarkus.otel" and stores them under "proxykey36". The recorder receives
 * only that build-time config and an empty RuntimeValue, so this task hands it no runtime
 * configuration.
 */
package io.quarkus.runner.recorded;

public class InstrumentationProcessor$vertxHttpMetricsOptions101918309 implements io.quarkus.runtime.StartupTask {
    
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("InstrumentationProcessor.vertxHttpMetricsOptions");
        deploy_0(startupContext, $quarkus$createArray());
    }
    
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] results) {
        Object buildTimeConfig = ((io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider
                .getConfig()).getConfigMapping(io.quarkus.opentelemetry.runtime.config.build.OTelBuildConfig.class,
                        "quarkus.otel");
        // This RuntimeValue wraps no value. It fills the recorder's runtime-config constructor
        // slot without supplying runtime settings.
        io.quarkus.runtime.RuntimeValue runtimeConfig_0 = new io.quarkus.runtime.RuntimeValue();
        io.quarkus.opentelemetry.runtime.tracing.instrumentation.InstrumentationRecorder instrumentationConfiguration = new io.quarkus.opentelemetry.runtime.tracing.instrumentation.InstrumentationRecorder(
                ((io.quarkus.opentelemetry.runtime.config.build.OTelBuildConfig) buildTimeConfig),
                runtimeConfig_0);
        startupContext.putValue("proxykey36", instrumentationConfiguration.getVertxHttpMetricsOptions());
    }
    
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
