/*
 * Creates the execution context handler that the thread pool setup task needs. It builds a
 * VertxCoreRecorder from the three config mappings, passes a one-element list holding the supplier
 * under proxykey26 to executionContextHandler, and publishes the result as proxykey32. It must
 * therefore run after the task that stores proxykey26 and before the one that reads proxykey32.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;
import io.smallrye.config.SmallRyeConfig;

public class VertxCoreProcessor$createVertxContextHandlers911410617 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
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
       java.util.ArrayList proxykey30 = new java.util.ArrayList(1);
       // This local list shares the name proxykey30 with the context key stored by the value
       // registry task, but it is never put into the context; it only carries the proxykey26 value
       // into executionContextHandler.
       proxykey30.add(startupContext.getValue("proxykey26"));
       Object proxykey32 = (Object) vertxCoreRecorder_recorder.executionContextHandler(proxykey30);
       // Read back as a ContextHandler by the thread pool setup task, so the stored value must fit
       // that cast.
       startupContext.putValue("proxykey32", proxykey32);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
