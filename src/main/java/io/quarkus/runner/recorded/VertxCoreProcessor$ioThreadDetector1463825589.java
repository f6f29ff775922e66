/*
 * Creates the recorder's detector and stores it under proxykey125. Unlike the other Vert.x core
 * tasks, it reads no config mappings and builds the recorder from RuntimeValue holders created
 * without a value.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;

public class VertxCoreProcessor$ioThreadDetector1463825589 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] $quarkus$oa) {

        // empty configuration values
       RuntimeValue vertx_configuration = new RuntimeValue();
       RuntimeValue threadpool_configuration = new RuntimeValue();
       RuntimeValue shutdown_configuration = new RuntimeValue();


        // initialize recorder
        io.quarkus.vertx.core.runtime.VertxCoreRecorder vertxCoreRecorder_recorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder(vertx_configuration, threadpool_configuration, shutdown_configuration);

        // data mappings
       Object proxykey125 = (Object) vertxCoreRecorder_recorder.detector();
       startupContext.putValue("proxykey125", proxykey125);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
