/*
 * Publishes runtime information for the HTTP server class. It wraps the value registry from the
 * context in a RuntimeValue, loads the class by name, and stores the result of runtimeInfo under
 * proxykey30, which the synthetic beans task later wraps into a Function.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.runtime.ValueRegistryRecorder;
import io.quarkus.runtime.RuntimeValue;

public class ValueRegistryProcessor$runtimeInfo1469417849 implements io.quarkus.runtime.StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ValueRegistryProcessor.runtimeInfo");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] $quarkus$oa) {

        RuntimeValue valueRegistry = new RuntimeValue(startupContext.getValue("io.quarkus.value.registry.ValueRegistry"));
        ValueRegistryRecorder valueRegistryRecorder = new ValueRegistryRecorder(valueRegistry);
        java.lang.Class runtimeBeanClass = null;
        try {
            // load runtimeBeanClass through the context class loader
            runtimeBeanClass = Class.forName("io.quarkus.vertx.http.HttpServer", true, Thread.currentThread().getContextClassLoader());
            // data mappings
           Object proxykey30 = (Object) valueRegistryRecorder.runtimeInfo(runtimeBeanClass);
           startupContext.putValue("proxykey30", proxykey30);
       } catch(Throwable reflectionEx) {
           // Any failure from loading or from runtimeInfo leaves proxykey30 unset and propagates
           // unchanged out of deploy_0.
           throw sneakyThrow(reflectionEx);
       }
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping it. The cast to T is erased
     * at runtime, so the original exception propagates and the declared RuntimeException is never
     * returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }
}
