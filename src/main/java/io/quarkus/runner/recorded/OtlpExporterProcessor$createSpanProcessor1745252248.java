/*
 * Creates the span processor for OTLP export and stores it under "proxykey81". The OpenTelemetry
 * build-time and runtime mappings at "quarkus.otel" and the OTLP exporter mapping at
 * "quarkus.otel.exporter.otlp" go to one OTelExporterRecorder. Its spanProcessorForOtlp method
 * gets the supplier stored under "proxykey48". That supplier must already be in the context, as in
 * the log-record and metric exporter tasks.
 */
package io.quarkus.runner.recorded;

public class OtlpExporterProcessor$createSpanProcessor1745252248 implements io.quarkus.runtime.StartupTask {
    
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OtlpExporterProcessor.createSpanProcessor");
        deploy_0(startupContext, $quarkus$createArray());
    }
    
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] results) {
        // The build-time config stays unwrapped. The two runtime mappings below are wrapped in
        // RuntimeValue to match the recorder constructor.
        Object buildTimeConfig = ((io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider
                .getConfig()).getConfigMapping(io.quarkus.opentelemetry.runtime.config.build.OTelBuildConfig.class,
                        "quarkus.otel");
        // The cast to SmallRyeConfig is repeated for every lookup, so a config of another type
        // fails with ClassCastException at the first one.
        io.quarkus.runtime.RuntimeValue runtimeConfig = new io.quarkus.runtime.RuntimeValue(
                ((io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                        .getConfigMapping(io.quarkus.opentelemetry.runtime.config.runtime.OTelRuntimeConfig.class,
                                "quarkus.otel"));
        io.quarkus.runtime.RuntimeValue otlpExporterConfig = new io.quarkus.runtime.RuntimeValue(
                ((io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                        .getConfigMapping(io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterRuntimeConfig.class,
                                "quarkus.otel.exporter.otlp"));
        io.quarkus.opentelemetry.runtime.exporter.otlp.OTelExporterRecorder spanProcessorRecorder = new io.quarkus.opentelemetry.runtime.exporter.otlp.OTelExporterRecorder(
                ((io.quarkus.opentelemetry.runtime.config.build.OTelBuildConfig) buildTimeConfig),
                ((io.quarkus.runtime.RuntimeValue) runtimeConfig), ((io.quarkus.runtime.RuntimeValue) otlpExporterConfig));
        // A value under "proxykey48" that is not a Supplier fails at this cast. Whatever the
        // recorder returns is stored under "proxykey81" as is.
        startupContext.putValue("proxykey81", spanProcessorRecorder.spanProcessorForOtlp(
                ((java.util.function.Supplier) startupContext.getValue("proxykey48"))));
    }
    
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
