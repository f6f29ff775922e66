/*
 * Stores under "proxykey34" the delayed-attributes value that an OpenTelemetryRecorder builds from
 * three fixed string arguments. The recorder gets an empty RuntimeValue, so this task passes it no
 * runtime configuration.
 */
package io.quarkus.runner.recorded;

public class OpenTelemetryProcessor$setupDelayedAttribute711210215 implements io.quarkus.runtime.StartupTask {
    
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OpenTelemetryProcessor.setupDelayedAttribute");
        deploy_0(startupContext, $quarkus$createArray());
    }
    
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] results) {
        io.quarkus.runtime.RuntimeValue runtimeConfig = new io.quarkus.runtime.RuntimeValue();
        // Nothing here reads the three literals from configuration, so changing them changes the
        // stored value directly.
        startupContext.putValue("proxykey34",
                new io.quarkus.opentelemetry.runtime.OpenTelemetryRecorder(runtimeConfig).delayedAttributes("3.32.1", "pollen",
                        "3.5.3-SNAPSHOT"));
    }
    
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
