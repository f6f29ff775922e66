/*
 * Wraps values that earlier startup tasks left in the shared StartupContext into Function objects
 * with ArcRecorder.createFunction, and stores each one back under a new context key. It then
 * gathers those Functions, plus four values read straight from the context, into a map keyed by
 * fixed string identifiers. That map and an empty value map go to
 * ArcRecorder.initRuntimeSupplierBeans. The task depends on run order: keys such as proxykey30,
 * proxykey43, proxykey48, proxykey50 and proxykey51 are stored by the value registry, thread pool
 * and Vert.x core tasks, so those tasks have to run first.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initRuntime975230615 implements io.quarkus.runtime.StartupTask {

    /**
     * Records the step name on the context before any work is done, then runs deploy_0 with the
     * array from $quarkus$createArray.
     */
    @Override
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(startupContext, $quarkus$createArray());
    }

    /**
     * Works in two phases. The first block turns context values into Functions and stores them
     * back; the second reads those new keys again to fill the supplier map. Every key read in the
     * second phase must therefore already be in the context when it starts.
     */
    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] $quarkus$oa) {

        // initialize recorder
        io.quarkus.arc.runtime.ArcRecorder arcRecorder_recorder = new io.quarkus.arc.runtime.ArcRecorder();

        // data mappings
       Function proxykey89 = arcRecorder_recorder.createFunction((Supplier) startupContext.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args"));
       // Each wrapped Function is written back into the context as well as kept in a local
       // variable, so the map-building block below can look it up by its new key.
       startupContext.putValue("proxykey89", proxykey89);
       Function proxykey92 = arcRecorder_recorder.createFunction((Supplier) startupContext.getValue("proxykey22"));
       startupContext.putValue("proxykey92", proxykey92);
       Function proxykey93 = arcRecorder_recorder.createFunction((Supplier) startupContext.getValue("proxykey30"));
       startupContext.putValue("proxykey93", proxykey93);
       Function proxykey94 = arcRecorder_recorder.createFunction((Supplier) startupContext.getValue("proxykey41"));
       startupContext.putValue("proxykey94", proxykey94);
       // proxykey43 is passed with no cast, so its static type is Object and the call resolves to
       // an overload that accepts it as such. That value is the executor stored by the thread pool
       // setup task.
       Function proxykey95 = arcRecorder_recorder.createFunction(startupContext.getValue("proxykey43"));
       startupContext.putValue("proxykey95", proxykey95);
       Function proxykey96 = arcRecorder_recorder.createFunction((Supplier) startupContext.getValue("proxykey49"));
       startupContext.putValue("proxykey96", proxykey96);
       Function proxykey97 = arcRecorder_recorder.createFunction((Supplier) startupContext.getValue("proxykey48"));
       startupContext.putValue("proxykey97", proxykey97);
       Function proxykey98 = arcRecorder_recorder.createFunction((Supplier) startupContext.getValue("proxykey51"));
       startupContext.putValue("proxykey98", proxykey98);
       Function proxykey99 = arcRecorder_recorder.createFunction((Supplier) startupContext.getValue("proxykey50"));
       startupContext.putValue("proxykey99", proxykey99);
       // proxykey59 and proxykey60 are cast to RuntimeValue rather than Supplier and use that
       // overload; a value of another type under either key fails here with ClassCastException.
       Function proxykey100 = arcRecorder_recorder.createFunction((RuntimeValue) startupContext.getValue("proxykey59"));
       startupContext.putValue("proxykey100", proxykey100);
       Function proxykey101 = arcRecorder_recorder.createFunction((RuntimeValue) startupContext.getValue("proxykey60"));
       startupContext.putValue("proxykey101", proxykey101);
       Function proxykey102 = arcRecorder_recorder.createFunction((Supplier) startupContext.getValue("proxykey28"));
       startupContext.putValue("proxykey102", proxykey102);
       Function proxykey103 = arcRecorder_recorder.createFunction((Supplier) startupContext.getValue("proxykey34"));
       startupContext.putValue("proxykey103", proxykey103);
       Function proxykey104 = arcRecorder_recorder.createFunction((Supplier) startupContext.getValue("proxykey69"));
       startupContext.putValue("proxykey104", proxykey104);
       Function proxykey105 = arcRecorder_recorder.createFunction((Supplier) startupContext.getValue("proxykey71"));
       startupContext.putValue("proxykey105", proxykey105);
       Function proxykey106 = arcRecorder_recorder.createFunction((Supplier) startupContext.getValue("proxykey76"));
       startupContext.putValue("proxykey106", proxykey106);

       // build mappings
      Map initializedSupplierBeans_supplierBeans = new HashMap();
      {
       // Each block reads one key back and puts it under a fixed identifier. A HashMap keeps only
       // the last value put for a repeated identifier, so the identifiers must stay distinct or an
       // earlier entry is silently replaced.
       Object proxykey98_data = (Object)(Object) startupContext.getValue("proxykey98");
      // Example trace: the Vert.x build task stores bossSupplier() under proxykey51, the first
      // phase wraps it into proxykey98, and that Function lands here. proxykey99 below follows the
      // same path from mainSupplier() through proxykey50, giving two entries whose identifiers
      // share a prefix but differ in suffix.
      initializedSupplierBeans_supplierBeans.put("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3", proxykey98_data);
      }
      {
       Object proxykey106_data = (Object)(Object) startupContext.getValue("proxykey106");
      initializedSupplierBeans_supplierBeans.put("io_quarkus_tls_TlsConfigurationRegistry_c3690e7f4866a79befda78c4c24a5b11fe6d5e3a", proxykey106_data);
      }
      {
       Object proxykey89_data = (Object)(Object) startupContext.getValue("proxykey89");
      initializedSupplierBeans_supplierBeans.put("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a", proxykey89_data);
      }
      {
       Object proxykey100_data = (Object)(Object) startupContext.getValue("proxykey100");
      initializedSupplierBeans_supplierBeans.put("io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675", proxykey100_data);
      }
      {
       Object proxykey92_data = (Object)(Object) startupContext.getValue("proxykey92");
      initializedSupplierBeans_supplierBeans.put("io_quarkus_value_registry_ValueRegistry_70832a9fe79dea83f84eed026d6a333ef3afc854", proxykey92_data);
      }
      {
       // proxykey81 goes into the map without a createFunction step in this task, so whatever an
       // earlier task stored is passed through as is; proxykey55, proxykey83 and proxykey85 below
       // are handled the same way.
       Object proxykey81_data = (Object)(Object) startupContext.getValue("proxykey81");
      initializedSupplierBeans_supplierBeans.put("io_quarkus_opentelemetry_runtime_exporter_otlp_tracing_LateBoundSpanProcessor_ab5799f0259360341b998b71a964f1ed88a563f9", proxykey81_data);
      }
      {
       Object proxykey102_data = (Object)(Object) startupContext.getValue("proxykey102");
      initializedSupplierBeans_supplierBeans.put("java_util_concurrent_ExecutorService_5c890da2586422cd5c2dcc05d69bab75eda938b4", proxykey102_data);
      }
      {
       Object proxykey55_data = (Object)(Object) startupContext.getValue("proxykey55");
      initializedSupplierBeans_supplierBeans.put("io_opentelemetry_api_OpenTelemetry_4087e2c748253198bc7b05f31387f3f4492f0131", proxykey55_data);
      }
      {
       Object proxykey94_data = (Object)(Object) startupContext.getValue("proxykey94");
      initializedSupplierBeans_supplierBeans.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_5d8cd432eb19b071245394468a24fceab684333e", proxykey94_data);
      }
      {
       Object proxykey83_data = (Object)(Object) startupContext.getValue("proxykey83");
      initializedSupplierBeans_supplierBeans.put("io_opentelemetry_sdk_metrics_export_MetricExporter_f156663ba0ce91ddcaad2029365d8521815b3cd7", proxykey83_data);
      }
      {
       Object proxykey96_data = (Object)(Object) startupContext.getValue("proxykey96");
      initializedSupplierBeans_supplierBeans.put("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8", proxykey96_data);
      }
      {
       Object proxykey99_data = (Object)(Object) startupContext.getValue("proxykey99");
      initializedSupplierBeans_supplierBeans.put("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8", proxykey99_data);
      }
      {
       Object proxykey95_data = (Object)(Object) startupContext.getValue("proxykey95");
      initializedSupplierBeans_supplierBeans.put("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51", proxykey95_data);
      }
      {
       Object proxykey104_data = (Object)(Object) startupContext.getValue("proxykey104");
      initializedSupplierBeans_supplierBeans.put("io_quarkus_quartz_runtime_QuartzSupport_5ec548801e610fe151298de606d288aa0928bd1a", proxykey104_data);
      }
      {
       Object proxykey93_data = (Object)(Object) startupContext.getValue("proxykey93");
      initializedSupplierBeans_supplierBeans.put("io_quarkus_vertx_http_HttpServer_7f423cd22fab98f7d1ad994ff7679b44bf982003", proxykey93_data);
      }
      {
       Object proxykey101_data = (Object)(Object) startupContext.getValue("proxykey101");
      initializedSupplierBeans_supplierBeans.put("io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790", proxykey101_data);
      }
      {
       Object proxykey85_data = (Object)(Object) startupContext.getValue("proxykey85");
      initializedSupplierBeans_supplierBeans.put("io_opentelemetry_sdk_logs_export_LogRecordExporter_eb6b6c625c0f19a88e96d80475d2e8743efd04b5", proxykey85_data);
      }
      {
       Object proxykey103_data = (Object)(Object) startupContext.getValue("proxykey103");
      initializedSupplierBeans_supplierBeans.put("io_quarkus_opentelemetry_runtime_DelayedAttributes_1464ca46453d3fe57995d285b2a5479ceb54f567", proxykey103_data);
      }
      {
       Object proxykey97_data = (Object)(Object) startupContext.getValue("proxykey97");
      initializedSupplierBeans_supplierBeans.put("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185", proxykey97_data);
      }
      {
       Object proxykey105_data = (Object)(Object) startupContext.getValue("proxykey105");
      initializedSupplierBeans_supplierBeans.put("io_quarkus_scheduler_common_runtime_SchedulerContext_13d0105025376204c07ded01863131f2c70f0ef5", proxykey105_data);
      }
      // No value beans are collected here, so an empty map is passed alongside the supplier map.
      Map initializedValueBeans_valueBeans = new HashMap();
      // Called once, only after every entry has been put, because the recorder receives both
      // finished maps in a single call.
      arcRecorder_recorder.initRuntimeSupplierBeans(initializedSupplierBeans_supplierBeans, initializedValueBeans_valueBeans);
    }

    /**
     * Builds a new zero-length array on each call, which deploy hands to deploy_0 as its second
     * argument.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
