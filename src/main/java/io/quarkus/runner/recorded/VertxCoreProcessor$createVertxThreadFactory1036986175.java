/*
 * Creates the thread factory used by the main executor. It loads the quarkus.vertx,
 * quarkus.thread-pool and quarkus.shutdown config mappings, builds a VertxCoreRecorder from them,
 * calls createThreadFactory for the NORMAL launch mode, and stores the result under proxykey24.
 * The thread pool setup task reads that key as a ThreadFactory, so this task has to run before it.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;
import io.smallrye.config.SmallRyeConfig;

public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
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
       Object proxykey24 = (Object) vertxCoreRecorder_recorder.createThreadFactory(io.quarkus.runtime.LaunchMode.valueOf("NORMAL"));
       // Stored under proxykey24 for the thread pool setup task, which casts it to
       // java.util.concurrent.ThreadFactory.
       startupContext.putValue("proxykey24", proxykey24);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
