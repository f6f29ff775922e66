/*
 * Builds the dependency-injection container at startup. An ArcRecorder receives the shutdown
 * context and a runtime value that earlier tasks put in the shared StartupContext, and the
 * container it returns is stored under a key. deploy records the step name and delegates to
 * deploy_0. Every throwable is rethrown unchecked, so startup stops with the original exception.
 */
package io.quarkus.runner.recorded;

public class ArcProcessor$initializeContainer643029769 implements io.quarkus.runtime.StartupTask {
    
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.initializeContainer");
        deploy_0(startupContext, $quarkus$createArray());
    }
    
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] results) {
        try {
            io.quarkus.arc.runtime.ArcRecorder recorder = new io.quarkus.arc.runtime.ArcRecorder();
            io.quarkus.runtime.ShutdownContext shutdownContext = ((io.quarkus.runtime.ShutdownContext) startupContext
                    .getValue("io.quarkus.runtime.ShutdownContext"));
            io.quarkus.runtime.RuntimeValue containerConfig = ((io.quarkus.runtime.RuntimeValue) startupContext
                    .getValue("proxykey19"));
            // The two false flags are fixed arguments. The returned container is stored under
            // "proxykey108" for any task that looks it up by that key.
            startupContext.putValue("proxykey108",
                    recorder.initContainer(shutdownContext, containerConfig, false, false));
        } catch (Throwable $quarkus$t) {
            throw rethrow$($quarkus$t);
        }
    }
    
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
    
    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow$(t).
        throw (T) t;
    }
}
