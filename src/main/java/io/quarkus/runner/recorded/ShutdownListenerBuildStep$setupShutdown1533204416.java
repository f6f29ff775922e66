/*
 * Registers three shutdown listeners with a ShutdownRecorder built from the "quarkus.shutdown"
 * mapping. The list holds the values stored under "proxykey117" and "proxykey424", with a new
 * ShutdownReadinessListener between them. It is passed in that order, so any order the recorder
 * applies to listeners follows these positions. The false flag is a fixed argument.
 */
package io.quarkus.runner.recorded;

public class ShutdownListenerBuildStep$setupShutdown1533204416 implements io.quarkus.runtime.StartupTask {
    
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(startupContext, $quarkus$createArray());
    }
    
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] results) {
        io.quarkus.runtime.RuntimeValue shutdownConfig = new io.quarkus.runtime.RuntimeValue(
                ((io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                        .getConfigMapping(io.quarkus.runtime.shutdown.ShutdownConfig.class, "quarkus.shutdown"));
        final io.quarkus.runtime.shutdown.ShutdownRecorder shutdownRecorder = new io.quarkus.runtime.shutdown.ShutdownRecorder(
                ((io.quarkus.runtime.RuntimeValue) shutdownConfig));
        java.util.ArrayList list = new java.util.ArrayList(3);
        list.add(startupContext.getValue("proxykey117"));
        // Unlike its two neighbours, this listener is created fresh here rather than read from the
        // context.
        list.add(new io.quarkus.smallrye.health.runtime.ShutdownReadinessListener());
        list.add(startupContext.getValue("proxykey424"));
        shutdownRecorder.setListeners(((java.util.List) list), false);
    }
    
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
