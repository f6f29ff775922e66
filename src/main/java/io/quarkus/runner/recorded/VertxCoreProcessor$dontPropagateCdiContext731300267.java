/*
 * Obtains the supplier of context keys that the execution context handler is given. It builds a
 * VertxCoreRecorder from the quarkus.vertx, quarkus.thread-pool and quarkus.shutdown config
 * mappings, calls getIgnoredArcContextKeysSupplier, and stores the result under proxykey26. The
 * context handler task reads that key, so this task has to run first.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;
import io.smallrye.config.SmallRyeConfig;

public class VertxCoreProcessor$dontPropagateCdiContext731300267 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.dontPropagateCdiContext");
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
       Object proxykey26 = (Object) vertxCoreRecorder_recorder.getIgnoredArcContextKeysSupplier();
       // Stored under proxykey26 and later placed as the only element of the list passed to
       // executionContextHandler.
       startupContext.putValue("proxykey26", proxykey26);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
