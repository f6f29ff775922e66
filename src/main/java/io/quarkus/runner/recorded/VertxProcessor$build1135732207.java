/*
 * Startup step that configures Vert.x and then starts it. It passes configureVertx the supplier
 * under "proxykey48", the NORMAL launch mode, the context's ShutdownContext and fresh empty
 * collections, then stores the result of forceStart on the same supplier under "proxykey73".
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxProcessor$build1135732207 implements StartupTask
{

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] deployedBeans) {
        final io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder recorder = new io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder();

        // configureVertx runs before forceStart, and it receives a new empty ArrayList, HashMap
        // and ArrayList, so this step supplies no entries. LaunchMode.valueOf throws
        // IllegalArgumentException for an unknown name.
        recorder.configureVertx((java.util.function.Supplier) startupContext.getValue("proxykey48"), new java.util.ArrayList<>(), io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), (io.quarkus.runtime.ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"), new java.util.HashMap<>(), new java.util.ArrayList<>());        startupContext.putValue("proxykey73", recorder.forceStart((java.util.function.Supplier) startupContext.getValue("proxykey48")));    }

    /**
     * Returns a new zero-length array on each call.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
