/*
 * Computes the event loop thread count at startup. It builds a VertxCoreRecorder from the
 * quarkus.vertx, quarkus.thread-pool and quarkus.shutdown config mappings, calls
 * calculateEventLoopThreads, and stores the result, boxed as an Object, under proxykey131 in the
 * shared context for any later task that looks it up.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;
import io.smallrye.config.SmallRyeConfig;

public class VertxCoreProcessor$eventLoopCount141325562 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] $quarkus$oa) {

        // configuration root mappings
       Object vertx = ((SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.core.runtime.config.VertxConfiguration.class, "quarkus.vertx");
       RuntimeValue vertx_configuration = new RuntimeValue(vertx);
       Object threadpool = ((SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.runtime.ThreadPoolConfig.class, "quarkus.thread-pool");
       RuntimeValue threadpool_configuration = new RuntimeValue(threadpool);
       Object shutdown = ((SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.runtime.shutdown.ShutdownConfig.class, "quarkus.shutdown");
       RuntimeValue shutdown_configuration = new RuntimeValue(shutdown);


        // initialize recorder
        io.quarkus.vertx.core.runtime.VertxCoreRecorder vertxCoreRecorder_recorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder(vertx_configuration, threadpool_configuration, shutdown_configuration);

        // data mappings
       Object proxykey131 = (Object) vertxCoreRecorder_recorder.calculateEventLoopThreads();
       // Stored in the context under proxykey131 so later tasks can read the computed value by
       // that key.
       startupContext.putValue("proxykey131", proxykey131);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
