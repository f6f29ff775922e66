/*
 * Builds the main executor at startup. It reads the quarkus.thread-pool config mapping, gives it
 * to an ExecutorRecorder, and calls setupRunTime with the shutdown context, NORMAL launch mode,
 * the thread factory under proxykey24 and the context handler under proxykey32. The result is
 * published as proxykey43, which the Vert.x build and synthetic bean tasks read, so this task has
 * to run after the thread factory and context handler tasks and before those readers.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;
import io.smallrye.config.SmallRyeConfig;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] $quarkus$oa) {

        // configuration root mappings
       Object threadpool = ((SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.runtime.ThreadPoolConfig.class, "quarkus.thread-pool");
       RuntimeValue threadpool_configuration = new RuntimeValue(threadpool);


        // initialize recorder
        io.quarkus.runtime.ExecutorRecorder executorRecorder_recorder = new io.quarkus.runtime.ExecutorRecorder(threadpool_configuration);

        // data mappings
       Object proxykey43 = (Object) executorRecorder_recorder.setupRunTime((io.quarkus.runtime.ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"), io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), (java.util.concurrent.ThreadFactory) startupContext.getValue("proxykey24"), (ContextHandler) startupContext.getValue("proxykey32"));
       // The Vert.x build task reads this one value both as a ScheduledExecutorService and as an
       // ExecutorService, so it must fit both casts.
       startupContext.putValue("proxykey43", proxykey43);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
