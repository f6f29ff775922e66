/*
 * Configures the Vert.x core from the quarkus.vertx, quarkus.thread-pool and quarkus.shutdown
 * config mappings. It first wraps the main executor under proxykey43 for Mutiny, then calls
 * configureVertx with that executor and two earlier context values. It publishes the resulting
 * value and the main and boss suppliers under proxykey48, proxykey50 and proxykey51, which the
 * synthetic beans task maps into beans.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;
import io.smallrye.config.SmallRyeConfig;

public class VertxCoreProcessor$build216427889 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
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
       vertxCoreRecorder_recorder.wrapMainExecutorForMutiny((java.util.concurrent.ScheduledExecutorService) startupContext.getValue("proxykey43"));
       // Holds exactly the two context values proxykey20 and proxykey36, in that order, and passes
       // them to configureVertx as one list argument.
       java.util.ArrayList proxykey46 = new java.util.ArrayList(2);
       proxykey46.add(startupContext.getValue("proxykey20"));
       proxykey46.add(startupContext.getValue("proxykey36"));
       // Startup and shutdown handler lists are passed to configureVertx empty.
       java.util.List startupHandlers = new java.util.ArrayList();
       java.util.List shutdownHandlers = new java.util.ArrayList();
       // The same proxykey43 executor given to wrapMainExecutorForMutiny above is passed again
       // here, now cast to ExecutorService.
       Object proxykey48 = (Object) vertxCoreRecorder_recorder.configureVertx(io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), (io.quarkus.runtime.ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"), proxykey46, startupHandlers, shutdownHandlers, (java.util.concurrent.ExecutorService) startupContext.getValue("proxykey43"));
       startupContext.putValue("proxykey48", proxykey48);
       // The main and boss supplier results are stored under proxykey50 and proxykey51; the
       // synthetic beans task maps them into its two EventLoopGroup entries.
       Object proxykey50 = (Object) vertxCoreRecorder_recorder.mainSupplier();
       startupContext.putValue("proxykey50", proxykey50);
       Object proxykey51 = (Object) vertxCoreRecorder_recorder.bossSupplier();
       startupContext.putValue("proxykey51", proxykey51);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
