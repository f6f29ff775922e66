/*
 * Sets up context propagation over the executor service stored under "proxykey43".
 * configureRuntime receives it together with the shared shutdown context.
 * initializeManagedExecutor then builds a managed executor on the same service, and that result is
 * stored under "proxykey49". Both calls look the executor up separately but by the same key, so
 * they get the same stored object, which must be an ExecutorService or the casts fail.
 */
package io.quarkus.runner.recorded;

public class SmallRyeContextPropagationProcessor$build1909893707 implements io.quarkus.runtime.StartupTask {
    
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }
    
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] results) {
        io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder recorder = new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder();
        recorder
                .configureRuntime(((java.util.concurrent.ExecutorService) startupContext.getValue("proxykey43")),
                        ((io.quarkus.runtime.ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext")));
        startupContext.putValue("proxykey49", recorder
                .initializeManagedExecutor(((java.util.concurrent.ExecutorService) startupContext.getValue("proxykey43"))));
    }
    
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
