/*
 * Reads the banner runtime configuration mapped under the "quarkus.banner" prefix and wraps it in
 * a RuntimeValue for a BannerRecorder. The banner supplier the recorder builds from a fixed
 * multi-line text is stored in the StartupContext under "proxykey38". There is no try block, so
 * unchecked failures from the config lookup or the recorder pass straight out of deploy.
 */
package io.quarkus.runner.recorded;

public class BannerProcessor$recordBanner921118789 implements io.quarkus.runtime.StartupTask {
    
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("BannerProcessor.recordBanner");
        deploy_0(startupContext, $quarkus$createArray());
    }
    
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] results) {
        Object bannerConfigMapping = ((io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider
                .getConfig()).getConfigMapping(io.quarkus.runtime.BannerRuntimeConfig.class, "quarkus.banner");
        io.quarkus.runtime.RuntimeValue bannerRuntimeConfig = new io.quarkus.runtime.RuntimeValue(bannerConfigMapping);
        io.quarkus.runtime.BannerRecorder bannerRecorder = new io.quarkus.runtime.BannerRecorder(bannerRuntimeConfig);
        // The recorder returns a supplier, not text, and the supplier is what gets stored. Any
        // edit to the literal must keep its escaped backslashes and newlines.
        startupContext.putValue("proxykey38", bannerRecorder
                .provideBannerSupplier("__  ____  __  _____   ___  __ ____  ______ \n --/ __ \\/ / / / _ | / _ \\/ //_/ / / / __/ \n -/ /_/ / /_/ / __ |/ , _/ ,< / /_/ /\\ \\   \n--\\___\\_\\____/_/ |_/_/|_/_/|_|\\____/___/   \n"));
    }
    
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
