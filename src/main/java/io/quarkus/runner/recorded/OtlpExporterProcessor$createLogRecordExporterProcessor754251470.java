/*
 * Creates the OTLP log-record exporter and stores it under "proxykey85" in the shared
 * StartupContext. It reads three mappings: the OpenTelemetry build-time and runtime mappings under
 * "quarkus.otel" and the OTLP exporter runtime mapping under "quarkus.otel.exporter.otlp". All
 * three go to one OTelExporterRecorder. The supplier under "proxykey48" must already be stored by
 * an earlier task, since it is passed straight to the recorder.
 */
package io.quarkus.runner.recorded;

public class OtlpExporterProcessor$createLogRecordExporterProcessor754251470 implements io.quarkus.runtime.StartupTask {
    
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OtlpExporterProcessor.createLogRecordExporterProcessor");
        deploy_0(startupContext, $quarkus$createArray());
    }
    
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] results) {
        // The build-time mapping is passed as a plain object. The two runtime mappings below are
        // wrapped in RuntimeValue, in the order the recorder constructor takes them.
        Object buildTimeConfig = ((io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider
                .getConfig()).getConfigMapping(io.quarkus.opentelemetry.runtime.config.build.OTelBuildConfig.class,
                        "quarkus.otel");
        // Each lookup calls ConfigProvider.getConfig() again and casts the result to
        // SmallRyeConfig. A config of another type fails with ClassCastException before any
        // recorder exists.
        io.quarkus.runtime.RuntimeValue runtimeConfig = new io.quarkus.runtime.RuntimeValue(
                ((io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                        .getConfigMapping(io.quarkus.opentelemetry.runtime.config.runtime.OTelRuntimeConfig.class,
                                "quarkus.otel"));
        io.quarkus.runtime.RuntimeValue otlpExporterConfig = new io.quarkus.runtime.RuntimeValue(
                ((io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                        .getConfigMapping(io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterRuntimeConfig.class,
                                "quarkus.otel.exporter.otlp"));
        io.quarkus.opentelemetry.runtime.exporter.otlp.OTelExporterRecorder logRecordExporterRecorder = new io.quarkus.opentelemetry.runtime.exporter.otlp.OTelExporterRecorder(
                ((io.quarkus.opentelemetry.runtime.config.build.OTelBuildConfig) buildTimeConfig),
                ((io.quarkus.runtime.RuntimeValue) runtimeConfig), ((io.quarkus.runtime.RuntimeValue) otlpExporterConfig));
        // The value under "proxykey48" is cast to a raw Supplier, so an object of another type
        // there fails here. The exporter the recorder returns is stored as is.
        startupContext.putValue("proxykey85", logRecordExporterRecorder.createLogRecordExporter(
                ((java.util.function.Supplier) startupContext.getValue("proxykey48"))));
    }
    
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
