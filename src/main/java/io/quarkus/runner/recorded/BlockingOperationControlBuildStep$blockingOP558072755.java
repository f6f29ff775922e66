/*
 * Puts the single value stored under "proxykey125" into a one-element list and passes it to
 * BlockingOperationRecorder.control. That value must already be in the StartupContext when this
 * task runs.
 */
package io.quarkus.runner.recorded;

public class BlockingOperationControlBuildStep$blockingOP558072755 implements io.quarkus.runtime.StartupTask {
    
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0(startupContext, $quarkus$createArray());
    }
    
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] results) {
        final io.quarkus.runtime.BlockingOperationRecorder recorder = new io.quarkus.runtime.BlockingOperationRecorder();
        // The capacity of 1 matches the single add below. The list is raw, so its element type is
        // not checked here.
        java.util.ArrayList list = new java.util.ArrayList(1);
        list.add(startupContext.getValue("proxykey125"));
        recorder.control(((java.util.List) list));
    }
    
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
