/*
 * Creates the OTLP metric exporter and stores it under "proxykey83". It uses the same three
 * mappings as the log-record and span tasks: build-time and runtime under "quarkus.otel", and
 * exporter runtime under "quarkus.otel.exporter.otlp". The recorder is fed the same way as in
 * those tasks; only the recorder method and the output key differ. The supplier stored under
 * "proxykey48" must be present before this task runs.
 */
package io.quarkus.runner.recorded;

public class OtlpExporterProcessor$createMetricsExporterProcessor1874862656 implements io.quarkus.runtime.StartupTask {
    
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OtlpExporterProcessor.createMetricsExporterProcessor");
        deploy_0(startupContext, $quarkus$createArray());
    }
    
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] results) {
        // The build-time config is not wrapped in RuntimeValue, unlike the two runtime mappings.
        // The casts in the constructor call below depend on that difference.
        Object buildTimeConfig = ((io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider
                .getConfig()).getConfigMapping(io.quarkus.opentelemetry.runtime.config.build.OTelBuildConfig.class,
                        "quarkus.otel");
        // Each mapping is looked up separately through the global config. A missing or invalid
        // mapping stops the task before anything is stored.
        io.quarkus.runtime.RuntimeValue runtimeConfig = new io.quarkus.runtime.RuntimeValue(
                ((io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                        .getConfigMapping(io.quarkus.opentelemetry.runtime.config.runtime.OTelRuntimeConfig.class,
                                "quarkus.otel"));
        io.quarkus.runtime.RuntimeValue otlpExporterConfig = new io.quarkus.runtime.RuntimeValue(
                ((io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                        .getConfigMapping(io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterRuntimeConfig.class,
                                "quarkus.otel.exporter.otlp"));
        io.quarkus.opentelemetry.runtime.exporter.otlp.OTelExporterRecorder metricExporterRecorder = new io.quarkus.opentelemetry.runtime.exporter.otlp.OTelExporterRecorder(
                ((io.quarkus.opentelemetry.runtime.config.build.OTelBuildConfig) buildTimeConfig),
                ((io.quarkus.runtime.RuntimeValue) runtimeConfig), ((io.quarkus.runtime.RuntimeValue) otlpExporterConfig));
        // Only the supplier from the shared context is passed, not a value obtained from it. The
        // recorder's result goes under "proxykey83" unchanged.
        startupContext.putValue("proxykey83", metricExporterRecorder.createMetricExporter(
                ((java.util.function.Supplier) startupContext.getValue("proxykey48"))));
    }
    
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
