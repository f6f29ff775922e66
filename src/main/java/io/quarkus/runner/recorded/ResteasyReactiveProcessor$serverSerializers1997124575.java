/*
 * Builds the server's table of built-in message body writers and readers during startup and
 * registers each one into a single Serialisers instance. deploy makes a two-slot holder array and
 * then runs deploy_0 and deploy_1 in that order. deploy_0 creates the Serialisers and stores it in
 * the StartupContext under "proxykey333". For each body type it then asks the recorder for a
 * BeanFactory by class name, stores that factory under its own key, wraps it in a configured
 * ResourceWriter or ResourceReader and registers it for a type name. The context is the shared
 * state, and the holder array carries the last, half-built reader and the recorder from deploy_0
 * into deploy_1.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.resteasy.reactive.common.runtime.ResteasyReactiveCommonRecorder;
import io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import jakarta.ws.rs.RuntimeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jboss.resteasy.reactive.common.core.Serialisers;
import org.jboss.resteasy.reactive.common.model.ResourceReader;
import org.jboss.resteasy.reactive.common.model.ResourceWriter;
import org.jboss.resteasy.reactive.spi.BeanFactory;

/**
 * A StartupTask with no fields, so everything it builds is kept either in the StartupContext under
 * string keys or in the holder array passed between the two halves of deploy.
 */
public class ResteasyReactiveProcessor$serverSerializers1997124575 implements StartupTask {

    /**
     * Names the current step in the context before any registration runs, then calls the two
     * halves in a fixed order. deploy_1 reads holder slots and the "proxykey370" factory that
     * deploy_0 fills in, so calling them the other way round would cast a null holder[0] and throw
     * NullPointerException on its first setter.
     */
    @Override
    public void deploy(StartupContext context) {
         context.setCurrentBuildStepName("ResteasyReactiveProcessor.serverSerializers");
         // One array is created here and passed to both halves; it is the only way the reader and
         // recorder built in deploy_0 reach deploy_1.
         Object[] holder = $quarkus$createArray();
         deploy_0(context, holder);
         deploy_1(context, holder);
    }

    /**
     * Registers 23 writers and 12 readers and creates the 13th reader, which it leaves to
     * deploy_1. Every block follows the same order: read the BeanContainer, build and store a
     * factory, configure the entry with that factory, then fetch the Serialisers and register the
     * entry against a fully qualified type name.
     */
    public void deploy_0(StartupContext context, Object[] holder) {
        // One recorder instance serves the whole task: it creates the Serialisers, builds every
        // factory and performs every registration, and it is kept in holder[1] so deploy_1
        // registers through the same object. The casts to ResteasyReactiveCommonRecorder below are
        // how factory, registerWriter and registerReader are reached.
        ResteasyReactiveRecorder recorder = new ResteasyReactiveRecorder();
        // The Serialisers is kept only in the context under "proxykey333", and each block reads it
        // back from there just before registering. All 36 registrations therefore land in this one
        // instance as long as nothing else replaces that key during deploy.
        context.putValue("proxykey333", recorder.createServerSerialisers());
        // This task never writes "proxykey110", so its value must already be in the context before
        // deploy runs. It is cast to BeanContainer, so any other type stored there throws
        // ClassCastException here.
        Object container1 = context.getValue("proxykey110");
        // The factory is named by class string, not by class literal, and stored under its own
        // key. The keys run in steps of one from "proxykey335" for this first entry to
        // "proxykey370" for the text/plain reader, so 370 minus 335 plus 1 gives 36 entries.
        context.putValue("proxykey335", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.vertx.serializers.ServerVertxBufferMessageBodyWriter",(BeanContainer) container1));
        ResourceWriter vertxBufferWriter = new ResourceWriter();
        vertxBufferWriter.setBuiltin(true);
        // valueOf resolves the name to RuntimeType.SERVER and throws IllegalArgumentException for
        // any string that is not an exact constant name. Only the first eleven entries and the
        // reader finished in deploy_1 set a constraint.
        vertxBufferWriter.setConstraint(RuntimeType.valueOf("SERVER"));
        // The factory is read back from the key it was stored under one step earlier instead of
        // being taken from a local variable, so the two keys in each block must match.
        vertxBufferWriter.setFactory((BeanFactory) context.getValue("proxykey335"));
        vertxBufferWriter.setMediaTypeStrings(Collections.singletonList("*/*"));
        // Every entry in this task uses the same priority value of 5000.
        vertxBufferWriter.setPriority(5000);
        // Fetched again for each registration, like every block below; the cast to Serialisers in
        // the next call expects the object that createServerSerialisers stored.
        Object serialisers1 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers1, "io.vertx.core.buffer.Buffer", vertxBufferWriter);
        // The same setup as the block above, for the Mutiny Buffer type name instead of the Vert.x
        // one.
        Object container2 = context.getValue("proxykey110");
        context.putValue("proxykey336", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.vertx.serializers.ServerMutinyBufferMessageBodyWriter",(BeanContainer) container2));
        ResourceWriter mutinyBufferWriter = new ResourceWriter();
        mutinyBufferWriter.setBuiltin(true);
        mutinyBufferWriter.setConstraint(RuntimeType.valueOf("SERVER"));
        mutinyBufferWriter.setFactory((BeanFactory) context.getValue("proxykey336"));
        mutinyBufferWriter.setMediaTypeStrings(Collections.singletonList("*/*"));
        mutinyBufferWriter.setPriority(5000);
        Object serialisers2 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers2, "io.vertx.mutiny.core.buffer.Buffer", mutinyBufferWriter);
        // Writer for the Vert.x AsyncFile type; its Mutiny counterpart follows with identical
        // settings.
        Object container3 = context.getValue("proxykey110");
        context.putValue("proxykey337", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.vertx.serializers.ServerVertxAsyncFileMessageBodyWriter",(BeanContainer) container3));
        ResourceWriter vertxAsyncFileWriter = new ResourceWriter();
        vertxAsyncFileWriter.setBuiltin(true);
        vertxAsyncFileWriter.setConstraint(RuntimeType.valueOf("SERVER"));
        vertxAsyncFileWriter.setFactory((BeanFactory) context.getValue("proxykey337"));
        vertxAsyncFileWriter.setMediaTypeStrings(Collections.singletonList("*/*"));
        vertxAsyncFileWriter.setPriority(5000);
        Object serialisers3 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers3, "io.vertx.core.file.AsyncFile", vertxAsyncFileWriter);
        // The Mutiny AsyncFile writer, the last of the four wildcard-media writers that carry the
        // SERVER constraint.
        Object container4 = context.getValue("proxykey110");
        context.putValue("proxykey338", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.vertx.serializers.ServerMutinyAsyncFileMessageBodyWriter",(BeanContainer) container4));
        ResourceWriter mutinyAsyncFileWriter = new ResourceWriter();
        mutinyAsyncFileWriter.setBuiltin(true);
        mutinyAsyncFileWriter.setConstraint(RuntimeType.valueOf("SERVER"));
        mutinyAsyncFileWriter.setFactory((BeanFactory) context.getValue("proxykey338"));
        mutinyAsyncFileWriter.setMediaTypeStrings(Collections.singletonList("*/*"));
        mutinyAsyncFileWriter.setPriority(5000);
        Object serialisers4 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers4, "io.vertx.mutiny.core.file.AsyncFile", mutinyAsyncFileWriter);
        // The Jackson writer is registered for java.lang.Object but limited to the JSON media
        // types. A second writer for java.lang.Object appears further down with a wildcard media
        // type.
        Object container5 = context.getValue("proxykey110");
        context.putValue("proxykey339", ((ResteasyReactiveCommonRecorder)recorder).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.FullyFeaturedServerJacksonMessageBodyWriter",(BeanContainer) container5));
        ResourceWriter jacksonWriter = new ResourceWriter();
        jacksonWriter.setBuiltin(true);
        jacksonWriter.setConstraint(RuntimeType.valueOf("SERVER"));
        jacksonWriter.setFactory((BeanFactory) context.getValue("proxykey339"));
        // shared by all JSON readers and writers below
        List<String> jsonMediaTypes = new ArrayList<String>(3);
        // The list holds exactly three media types, and this one instance is given to six entries:
        // the Jackson, JsonArray and JsonObject writers and the matching three readers.
        jsonMediaTypes.add("application/json");
        jsonMediaTypes.add("application/x-ndjson");
        jsonMediaTypes.add("application/stream+json");
        jacksonWriter.setMediaTypeStrings(jsonMediaTypes);
        jacksonWriter.setPriority(5000);
        Object serialisers5 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers5, "java.lang.Object", jacksonWriter);
        // Writer for Vert.x JsonArray values, configured with the same JSON media types and the
        // same constraint as the Jackson writer.
        Object container6 = context.getValue("proxykey110");
        context.putValue("proxykey340", ((ResteasyReactiveCommonRecorder)recorder).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayMessageBodyWriter",(BeanContainer) container6));
        ResourceWriter jsonArrayWriter = new ResourceWriter();
        jsonArrayWriter.setBuiltin(true);
        jsonArrayWriter.setConstraint(RuntimeType.valueOf("SERVER"));
        jsonArrayWriter.setFactory((BeanFactory) context.getValue("proxykey340"));
        jsonArrayWriter.setMediaTypeStrings(jsonMediaTypes);
        jsonArrayWriter.setPriority(5000);
        Object serialisers6 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers6, "io.vertx.core.json.JsonArray", jsonArrayWriter);
        // Writer for Vert.x JsonObject values, with the same settings as the JsonArray writer.
        Object container7 = context.getValue("proxykey110");
        context.putValue("proxykey341", ((ResteasyReactiveCommonRecorder)recorder).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectMessageBodyWriter",(BeanContainer) container7));
        ResourceWriter jsonObjectWriter = new ResourceWriter();
        jsonObjectWriter.setBuiltin(true);
        jsonObjectWriter.setConstraint(RuntimeType.valueOf("SERVER"));
        jsonObjectWriter.setFactory((BeanFactory) context.getValue("proxykey341"));
        jsonObjectWriter.setMediaTypeStrings(jsonMediaTypes);
        jsonObjectWriter.setPriority(5000);
        Object serialisers7 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers7, "io.vertx.core.json.JsonObject", jsonObjectWriter);
        // Readers start here. This Path reader uses QuarkusServerPathBodyHandler, while the Path
        // writer registered later uses ServerPathBodyHandler, so the two directions of
        // java.nio.file.Path are served by different classes.
        Object container8 = context.getValue("proxykey110");
        context.putValue("proxykey342", ((ResteasyReactiveCommonRecorder)recorder).factory("io.quarkus.resteasy.reactive.server.runtime.QuarkusServerPathBodyHandler",(BeanContainer) container8));
        ResourceReader quarkusPathReader = new ResourceReader();
        quarkusPathReader.setBuiltin(true);
        quarkusPathReader.setConstraint(RuntimeType.valueOf("SERVER"));
        quarkusPathReader.setFactory((BeanFactory) context.getValue("proxykey342"));
        quarkusPathReader.setMediaTypeStrings(Collections.singletonList("*/*"));
        quarkusPathReader.setPriority(5000);
        Object serialisers8 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerReader((Serialisers) serialisers8, "java.nio.file.Path", quarkusPathReader);
        Object container9 = context.getValue("proxykey110");
        // JSON reader for any java.lang.Object, restricted to the three shared JSON media types
        // and the SERVER constraint.
        context.putValue("proxykey343", ((ResteasyReactiveCommonRecorder)recorder).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.FullyFeaturedServerJacksonMessageBodyReader",(BeanContainer) container9));
        ResourceReader jacksonReader = new ResourceReader();
        jacksonReader.setBuiltin(true);
        jacksonReader.setConstraint(RuntimeType.valueOf("SERVER"));
        jacksonReader.setFactory((BeanFactory) context.getValue("proxykey343"));
        jacksonReader.setMediaTypeStrings(jsonMediaTypes);
        jacksonReader.setPriority(5000);
        Object serialisers9 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerReader((Serialisers) serialisers9, "java.lang.Object", jacksonReader);
        // Reader for Vert.x JsonArray bodies over the shared JSON media types.
        Object container10 = context.getValue("proxykey110");
        context.putValue("proxykey344", ((ResteasyReactiveCommonRecorder)recorder).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonArrayMessageBodyReader",(BeanContainer) container10));
        ResourceReader jsonArrayReader = new ResourceReader();
        jsonArrayReader.setBuiltin(true);
        jsonArrayReader.setConstraint(RuntimeType.valueOf("SERVER"));
        jsonArrayReader.setFactory((BeanFactory) context.getValue("proxykey344"));
        jsonArrayReader.setMediaTypeStrings(jsonMediaTypes);
        jsonArrayReader.setPriority(5000);
        Object serialisers10 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerReader((Serialisers) serialisers10, "io.vertx.core.json.JsonArray", jsonArrayReader);
        // Reader for Vert.x JsonObject bodies, the last entry before the run of entries that set
        // no constraint.
        Object container11 = context.getValue("proxykey110");
        context.putValue("proxykey345", ((ResteasyReactiveCommonRecorder)recorder).factory("io.quarkus.resteasy.reactive.jackson.runtime.serialisers.vertx.VertxJsonObjectMessageBodyReader",(BeanContainer) container11));
        ResourceReader jsonObjectReader = new ResourceReader();
        jsonObjectReader.setBuiltin(true);
        jsonObjectReader.setConstraint(RuntimeType.valueOf("SERVER"));
        jsonObjectReader.setFactory((BeanFactory) context.getValue("proxykey345"));
        jsonObjectReader.setMediaTypeStrings(jsonMediaTypes);
        jsonObjectReader.setPriority(5000);
        Object serialisers11 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerReader((Serialisers) serialisers11, "io.vertx.core.json.JsonObject", jsonObjectReader);
        // From here down to the byte array reader no setConstraint call is made, unlike the
        // entries above. The String writer is limited to text/plain.
        Object container12 = context.getValue("proxykey110");
        context.putValue("proxykey346", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerStringMessageBodyHandler",(BeanContainer) container12));
        ResourceWriter stringWriter = new ResourceWriter();
        stringWriter.setBuiltin(true);
        stringWriter.setFactory((BeanFactory) context.getValue("proxykey346"));
        stringWriter.setMediaTypeStrings(Collections.singletonList("text/plain"));
        stringWriter.setPriority(5000);
        Object serialisers12 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers12, "java.lang.String", stringWriter);
        // The same handler class as the String writer. A fresh factory is built and stored under
        // its own key (347) instead of reusing 346, and Boolean, Character and the Object writer
        // below repeat this pattern with keys 348 to 350.
        Object container13 = context.getValue("proxykey110");
        context.putValue("proxykey347", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerStringMessageBodyHandler",(BeanContainer) container13));
        ResourceWriter numberWriter = new ResourceWriter();
        numberWriter.setBuiltin(true);
        numberWriter.setFactory((BeanFactory) context.getValue("proxykey347"));
        numberWriter.setMediaTypeStrings(Collections.singletonList("text/plain"));
        numberWriter.setPriority(5000);
        Object serialisers13 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers13, "java.lang.Number", numberWriter);
        // Boolean writer that reuses the String handler class through its own factory, limited to
        // text/plain.
        Object container14 = context.getValue("proxykey110");
        context.putValue("proxykey348", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerStringMessageBodyHandler",(BeanContainer) container14));
        ResourceWriter booleanWriter = new ResourceWriter();
        booleanWriter.setBuiltin(true);
        booleanWriter.setFactory((BeanFactory) context.getValue("proxykey348"));
        booleanWriter.setMediaTypeStrings(Collections.singletonList("text/plain"));
        booleanWriter.setPriority(5000);
        Object serialisers14 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers14, "java.lang.Boolean", booleanWriter);
        // Character writer that reuses the String handler class through its own factory, again
        // limited to text/plain.
        Object container15 = context.getValue("proxykey110");
        context.putValue("proxykey349", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerStringMessageBodyHandler",(BeanContainer) container15));
        ResourceWriter characterWriter = new ResourceWriter();
        characterWriter.setBuiltin(true);
        characterWriter.setFactory((BeanFactory) context.getValue("proxykey349"));
        characterWriter.setMediaTypeStrings(Collections.singletonList("text/plain"));
        characterWriter.setPriority(5000);
        Object serialisers15 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers15, "java.lang.Character", characterWriter);
        Object container16 = context.getValue("proxykey110");
        context.putValue("proxykey350", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerStringMessageBodyHandler",(BeanContainer) container16));
        ResourceWriter objectWriter = new ResourceWriter();
        objectWriter.setBuiltin(true);
        objectWriter.setFactory((BeanFactory) context.getValue("proxykey350"));
        objectWriter.setMediaTypeStrings(Collections.singletonList("*/*"));
        objectWriter.setPriority(5000);
        Object serialisers16 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers16, "java.lang.Object", objectWriter);
        // "[C" is the JVM binary name of char[] as returned by Class.getName, so array types have
        // to be given in that form here; a source-style name such as "char[]" would not match it.
        Object container17 = context.getValue("proxykey110");
        context.putValue("proxykey351", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerCharArrayMessageBodyHandler",(BeanContainer) container17));
        ResourceWriter charArrayWriter = new ResourceWriter();
        charArrayWriter.setBuiltin(true);
        charArrayWriter.setFactory((BeanFactory) context.getValue("proxykey351"));
        charArrayWriter.setMediaTypeStrings(Collections.singletonList("text/plain"));
        charArrayWriter.setPriority(5000);
        Object serialisers17 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers17, "[C", charArrayWriter);
        // "[B" is the binary name of byte[]; unlike the char[] writer, which is limited to
        // text/plain, this writer accepts any media type.
        Object container18 = context.getValue("proxykey110");
        context.putValue("proxykey352", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerByteArrayMessageBodyHandler",(BeanContainer) container18));
        ResourceWriter byteArrayWriter = new ResourceWriter();
        byteArrayWriter.setBuiltin(true);
        byteArrayWriter.setFactory((BeanFactory) context.getValue("proxykey352"));
        byteArrayWriter.setMediaTypeStrings(Collections.singletonList("*/*"));
        byteArrayWriter.setPriority(5000);
        Object serialisers18 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers18, "[B", byteArrayWriter);
        // Writer for MultivaluedMap values, limited to the form-urlencoded media type.
        Object container19 = context.getValue("proxykey110");
        context.putValue("proxykey353", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerFormUrlEncodedProvider",(BeanContainer) container19));
        ResourceWriter formWriter = new ResourceWriter();
        formWriter.setBuiltin(true);
        formWriter.setFactory((BeanFactory) context.getValue("proxykey353"));
        formWriter.setMediaTypeStrings(Collections.singletonList("application/x-www-form-urlencoded"));
        formWriter.setPriority(5000);
        Object serialisers19 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers19, "jakarta.ws.rs.core.MultivaluedMap", formWriter);
        // InputStream writer over any media type; the same handler class is registered again later
        // as the InputStream reader, through a separate factory.
        Object container20 = context.getValue("proxykey110");
        context.putValue("proxykey354", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerInputStreamMessageBodyHandler",(BeanContainer) container20));
        ResourceWriter inputStreamWriter = new ResourceWriter();
        inputStreamWriter.setBuiltin(true);
        inputStreamWriter.setFactory((BeanFactory) context.getValue("proxykey354"));
        inputStreamWriter.setMediaTypeStrings(Collections.singletonList("*/*"));
        inputStreamWriter.setPriority(5000);
        Object serialisers20 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers20, "java.io.InputStream", inputStreamWriter);
        // Writer for StreamingOutput results, accepting any media type.
        Object container21 = context.getValue("proxykey110");
        context.putValue("proxykey355", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.StreamingOutputMessageBodyWriter",(BeanContainer) container21));
        ResourceWriter streamingOutputWriter = new ResourceWriter();
        streamingOutputWriter.setBuiltin(true);
        streamingOutputWriter.setFactory((BeanFactory) context.getValue("proxykey355"));
        streamingOutputWriter.setMediaTypeStrings(Collections.singletonList("*/*"));
        streamingOutputWriter.setPriority(5000);
        Object serialisers21 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers21, "jakarta.ws.rs.core.StreamingOutput", streamingOutputWriter);
        // java.io.Reader writer; ServerReaderBodyHandler is also used for the java.io.Reader
        // reader further down.
        Object container22 = context.getValue("proxykey110");
        context.putValue("proxykey356", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerReaderBodyHandler",(BeanContainer) container22));
        ResourceWriter readerWriter = new ResourceWriter();
        readerWriter.setBuiltin(true);
        readerWriter.setFactory((BeanFactory) context.getValue("proxykey356"));
        readerWriter.setMediaTypeStrings(Collections.singletonList("*/*"));
        readerWriter.setPriority(5000);
        Object serialisers22 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers22, "java.io.Reader", readerWriter);
        // File writer using ServerFileBodyHandler, while the File reader below uses
        // QuarkusServerFileBodyHandler.
        Object container23 = context.getValue("proxykey110");
        context.putValue("proxykey357", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerFileBodyHandler",(BeanContainer) container23));
        ResourceWriter fileWriter = new ResourceWriter();
        fileWriter.setBuiltin(true);
        fileWriter.setFactory((BeanFactory) context.getValue("proxykey357"));
        fileWriter.setMediaTypeStrings(Collections.singletonList("*/*"));
        fileWriter.setPriority(5000);
        Object serialisers23 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers23, "java.io.File", fileWriter);
        // Writer for FilePart values over any media type.
        Object container24 = context.getValue("proxykey110");
        context.putValue("proxykey358", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerFilePartBodyHandler",(BeanContainer) container24));
        ResourceWriter filePartWriter = new ResourceWriter();
        filePartWriter.setBuiltin(true);
        filePartWriter.setFactory((BeanFactory) context.getValue("proxykey358"));
        filePartWriter.setMediaTypeStrings(Collections.singletonList("*/*"));
        filePartWriter.setPriority(5000);
        Object serialisers24 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers24, "org.jboss.resteasy.reactive.FilePart", filePartWriter);
        // The only entry in this task limited to multipart/form-data, registered for
        // MultipartFormDataOutput.
        Object container25 = context.getValue("proxykey110");
        context.putValue("proxykey359", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.core.multipart.MultipartMessageBodyWriter",(BeanContainer) container25));
        ResourceWriter multipartWriter = new ResourceWriter();
        multipartWriter.setBuiltin(true);
        multipartWriter.setFactory((BeanFactory) context.getValue("proxykey359"));
        multipartWriter.setMediaTypeStrings(Collections.singletonList("multipart/form-data"));
        multipartWriter.setPriority(5000);
        Object serialisers25 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers25, "org.jboss.resteasy.reactive.server.multipart.MultipartFormDataOutput", multipartWriter);
        // Path writer; the Path reader was registered near the top with a different handler class
        // and with the SERVER constraint.
        Object container26 = context.getValue("proxykey110");
        context.putValue("proxykey360", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerPathBodyHandler",(BeanContainer) container26));
        ResourceWriter pathWriter = new ResourceWriter();
        pathWriter.setBuiltin(true);
        pathWriter.setFactory((BeanFactory) context.getValue("proxykey360"));
        pathWriter.setMediaTypeStrings(Collections.singletonList("*/*"));
        pathWriter.setPriority(5000);
        Object serialisers26 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers26, "java.nio.file.Path", pathWriter);
        // Writer for PathPart values, the last writer before the remaining readers.
        Object container27 = context.getValue("proxykey110");
        context.putValue("proxykey361", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerPathPartBodyHandler",(BeanContainer) container27));
        ResourceWriter pathPartWriter = new ResourceWriter();
        pathPartWriter.setBuiltin(true);
        pathPartWriter.setFactory((BeanFactory) context.getValue("proxykey361"));
        pathPartWriter.setMediaTypeStrings(Collections.singletonList("*/*"));
        pathPartWriter.setPriority(5000);
        Object serialisers27 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerWriter((Serialisers) serialisers27, "org.jboss.resteasy.reactive.PathPart", pathPartWriter);
        Object container28 = context.getValue("proxykey110");
        context.putValue("proxykey362", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerStringMessageBodyHandler",(BeanContainer) container28));
        ResourceReader stringReader = new ResourceReader();
        stringReader.setBuiltin(true);
        stringReader.setFactory((BeanFactory) context.getValue("proxykey362"));
        stringReader.setMediaTypeStrings(Collections.singletonList("*/*"));
        stringReader.setPriority(5000);
        Object serialisers28 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerReader((Serialisers) serialisers28, "java.lang.String", stringReader);
        // Unlike the Boolean writer, which reuses the String handler, the Boolean reader has its
        // own handler class.
        Object container29 = context.getValue("proxykey110");
        context.putValue("proxykey363", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerBooleanMessageBodyHandler",(BeanContainer) container29));
        ResourceReader booleanReader = new ResourceReader();
        booleanReader.setBuiltin(true);
        booleanReader.setFactory((BeanFactory) context.getValue("proxykey363"));
        booleanReader.setMediaTypeStrings(Collections.singletonList("text/plain"));
        booleanReader.setPriority(5000);
        Object serialisers29 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerReader((Serialisers) serialisers29, "java.lang.Boolean", booleanReader);
        // Character reader with its own handler class, limited to text/plain.
        Object container30 = context.getValue("proxykey110");
        context.putValue("proxykey364", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerCharacterMessageBodyHandler",(BeanContainer) container30));
        ResourceReader characterReader = new ResourceReader();
        characterReader.setBuiltin(true);
        characterReader.setFactory((BeanFactory) context.getValue("proxykey364"));
        characterReader.setMediaTypeStrings(Collections.singletonList("text/plain"));
        characterReader.setPriority(5000);
        Object serialisers30 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerReader((Serialisers) serialisers30, "java.lang.Character", characterReader);
        // Number reader with its own handler class, limited to text/plain, in contrast to the
        // Number writer that reuses the String handler.
        Object container31 = context.getValue("proxykey110");
        context.putValue("proxykey365", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerNumberMessageBodyHandler",(BeanContainer) container31));
        ResourceReader numberReader = new ResourceReader();
        numberReader.setBuiltin(true);
        numberReader.setFactory((BeanFactory) context.getValue("proxykey365"));
        numberReader.setMediaTypeStrings(Collections.singletonList("text/plain"));
        numberReader.setPriority(5000);
        Object serialisers31 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerReader((Serialisers) serialisers31, "java.lang.Number", numberReader);
        // Same class name as the InputStream writer, but a new factory is built and stored under
        // "proxykey366".
        Object container32 = context.getValue("proxykey110");
        context.putValue("proxykey366", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerInputStreamMessageBodyHandler",(BeanContainer) container32));
        ResourceReader inputStreamReader = new ResourceReader();
        inputStreamReader.setBuiltin(true);
        inputStreamReader.setFactory((BeanFactory) context.getValue("proxykey366"));
        inputStreamReader.setMediaTypeStrings(Collections.singletonList("*/*"));
        inputStreamReader.setPriority(5000);
        Object serialisers32 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerReader((Serialisers) serialisers32, "java.io.InputStream", inputStreamReader);
        // java.io.Reader reader with the same handler class as the java.io.Reader writer, under
        // its own key.
        Object container33 = context.getValue("proxykey110");
        context.putValue("proxykey367", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerReaderBodyHandler",(BeanContainer) container33));
        ResourceReader readerReader = new ResourceReader();
        readerReader.setBuiltin(true);
        readerReader.setFactory((BeanFactory) context.getValue("proxykey367"));
        readerReader.setMediaTypeStrings(Collections.singletonList("*/*"));
        readerReader.setPriority(5000);
        Object serialisers33 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerReader((Serialisers) serialisers33, "java.io.Reader", readerReader);
        // File reader through the Quarkus handler class, accepting any media type.
        Object container34 = context.getValue("proxykey110");
        context.putValue("proxykey368", ((ResteasyReactiveCommonRecorder)recorder).factory("io.quarkus.resteasy.reactive.server.runtime.QuarkusServerFileBodyHandler",(BeanContainer) container34));
        ResourceReader fileReader = new ResourceReader();
        fileReader.setBuiltin(true);
        fileReader.setFactory((BeanFactory) context.getValue("proxykey368"));
        fileReader.setMediaTypeStrings(Collections.singletonList("*/*"));
        fileReader.setPriority(5000);
        Object serialisers34 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerReader((Serialisers) serialisers34, "java.io.File", fileReader);
        // byte[] reader, again given by its binary name "[B", accepting any media type.
        Object container35 = context.getValue("proxykey110");
        context.putValue("proxykey369", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerByteArrayMessageBodyHandler",(BeanContainer) container35));
        ResourceReader byteArrayReader = new ResourceReader();
        byteArrayReader.setBuiltin(true);
        byteArrayReader.setFactory((BeanFactory) context.getValue("proxykey369"));
        byteArrayReader.setMediaTypeStrings(Collections.singletonList("*/*"));
        byteArrayReader.setPriority(5000);
        Object serialisers35 = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)recorder).registerReader((Serialisers) serialisers35, "[B", byteArrayReader);
        // The factory for the last reader is stored under "proxykey370" here but only read in
        // deploy_1, so this put has to happen before deploy_1 runs.
        Object container36 = context.getValue("proxykey110");
        context.putValue("proxykey370", ((ResteasyReactiveCommonRecorder)recorder).factory("org.jboss.resteasy.reactive.server.providers.serialisers.ServerDefaultTextPlainBodyHandler",(BeanContainer) container36));
        // Only the builtin flag is set before the reader is handed to deploy_1; its constraint,
        // factory, media types and priority are all set there.
        ResourceReader textPlainReader = new ResourceReader();
        textPlainReader.setBuiltin(true);
        // the text/plain reader is finished in deploy_1
        holder[0] = textPlainReader;
        // Kept so that deploy_1 registers through the same recorder that created the Serialisers
        // and all the factories.
        holder[1] = recorder;
    }

    /**
     * Finishes and registers the reader that deploy_0 left in holder[0], then registers it through
     * the recorder in holder[1]. It assumes deploy_0 has already run with the same context and
     * holder, since it reads "proxykey370" and "proxykey333" without checking them.
     */
    public void deploy_1(StartupContext context, Object[] holder) {
        ((ResourceReader) holder[0]).setConstraint(RuntimeType.valueOf("SERVER"));
        ((ResourceReader) holder[0]).setFactory((BeanFactory) context.getValue("proxykey370"));
        ((ResourceReader) holder[0]).setMediaTypeStrings(Collections.singletonList("text/plain"));
        ((ResourceReader) holder[0]).setPriority(5000);
        // Taken from holder[0] only after all four setters have run, so the reader is registered
        // fully configured.
        ResourceReader textPlainReader = (ResourceReader) holder[0];
        // The same Serialisers key that deploy_0 used, so this reader joins the other 35 entries.
        // It is a second reader for java.lang.Object, alongside the Jackson reader, and it carries
        // text/plain and the SERVER constraint.
        Object serialisers = context.getValue("proxykey333");
        ((ResteasyReactiveCommonRecorder)((ResteasyReactiveRecorder) (holder[1]))).registerReader((Serialisers) serialisers, "java.lang.Object", textPlainReader);
    }

    /**
     * Returns the two-slot array used as the holder: slot 0 holds the unfinished reader and slot 1
     * the recorder. Its length must cover index 1, or deploy_0 throws
     * ArrayIndexOutOfBoundsException when it stores the recorder.
     */
    public Object[] $quarkus$createArray() {
        return new Object[2];
    }
}
