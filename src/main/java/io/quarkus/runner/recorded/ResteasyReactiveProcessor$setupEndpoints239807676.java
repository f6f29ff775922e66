/*
 * Builds, at startup, the runtime objects a RESTEasy Reactive server uses for a set of endpoint
 * classes and their endpoint methods, and stores each object in the shared StartupContext under
 * its own string key. deploy records the step name on the context, makes an argument array and
 * hands both on to deploy_0, which does all the work in one straight pass with no branches or
 * loops. For each resource class, deploy_0 asks a single ResteasyReactiveRecorder for a factory,
 * passing the class name and the bean container read from the context under "proxykey110". It then
 * asks the recorder for one invoker per endpoint method, passing only a qualified method string.
 * The context is the only state this code shares with other startup steps: it reads one key and
 * writes all the others, so whatever stores "proxykey110" has to run before this task.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Implements Quarkus' StartupTask, so the runtime drives it by calling deploy with the shared
 * StartupContext. The class declares no fields, so every object it produces leaves through
 * putValue calls on that context and nothing is kept on the instance between calls.
 */
public class ResteasyReactiveProcessor$setupEndpoints239807676 implements StartupTask {

    /**
     * Entry point called from the startup sequence. It returns nothing, and nothing here catches
     * exceptions, so a failing cast or recorder call inside deploy_0 propagates out of this method
     * unchanged.
     */
    @Override
    public void deploy(StartupContext c) {
        // Runs before any recorder call, so the step name is already set on the context for the
        // whole of deploy_0, including if deploy_0 ends by throwing.
        c.setCurrentBuildStepName("ResteasyReactiveProcessor.setupEndpoints");
// $quarkus$createArray always returns a new array of length zero, so the array passed on below is
// empty and holds no values from earlier steps.
Object[] args = $quarkus$createArray();

           // The same context object the caller supplied is passed through, so every getValue and
           // putValue in deploy_0 works on that one context rather than on a copy.
           deploy_0(c, args);
    }

    /**
     * Visits the resource classes in a fixed order; for each it makes one factory call followed by
     * the invoker calls for that class's methods, and stores every result straight after creating
     * it. Each key is written exactly once in this method, so the order of the pairs only sets the
     * order of the writes, not which value ends up under which key.
     */
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] args) {
// One recorder instance, created here, serves every factory and invoker call below. It is a local
// variable, so a second run of deploy_0 makes a fresh recorder instead of reusing this one.
io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveRecorder recorder_ = new io.quarkus.resteasy.reactive.server.runtime.ResteasyReactiveRecorder();
// Factory for the converter provider class. The value stored under "proxykey110" is cast to
// BeanContainer, so if some other type is stored there the cast throws ClassCastException and the
// task stops here. Unlike the other classes in this method, no invoker calls follow this factory
// before the next factory call.
java.lang.Object proxykey143 = recorder_.factory("org.lorrerel.pollen.rest.api.converter.PollenConverterProvider", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
// Each result is stored under a key identical to its local variable's name, a pairing that holds
// for every putValue in this method, so the key alone leads back to the call that produced the
// value.
context.putValue("proxykey143", proxykey143);
// Factory for VoteCountingApi, whose two invokers follow under keys 146 and 147. Key 145 is never
// written in this method, so the key numbers have a gap and cannot be used to count the stored
// entries.
java.lang.Object proxykey144 = recorder_.factory("org.lorrerel.pollen.rest.api.v1.VoteCountingApi", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey144", proxykey144);
// An invoker request takes a single string made of the declaring class name, the
// $quarkusrestinvoker$ marker, the method name and an underscore-separated suffix. No bean
// container is passed here, unlike the factory calls. The string goes to the recorder exactly as
// written; this method neither builds nor checks it.
java.lang.Object proxykey146 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoteCountingApi$quarkusrestinvoker$getGroupResult_66143557bca7a33dd241ea194a1dc98d883e0454")    ;
context.putValue("proxykey146", proxykey146);
// Second invoker of the VoteCountingApi group. Its string shares the class prefix with the one
// above and differs only in the method name and suffix, so the two stay separate keys.
java.lang.Object proxykey147 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoteCountingApi$quarkusrestinvoker$getMainResult_83ea3fd5449e99930f5db65272a60ecd076d8816")    ;
context.putValue("proxykey147", proxykey147);
// Factory for PollenResourceApi. The bean container is read from the context again on every
// factory call; all of them use the same "proxykey110" key, so they all receive the same stored
// object. The invokers under keys 149 to 155 belong to this class.
java.lang.Object proxykey148 = recorder_.factory("org.lorrerel.pollen.rest.api.v1.PollenResourceApi", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey148", proxykey148);
java.lang.Object proxykey149 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenResourceApi$quarkusrestinvoker$createResource_7436afd31d587fb30590963be426739d1fb5f724")    ;
context.putValue("proxykey149", proxykey149);
// createResource64 is a separate method name from createResource above, so it receives its own
// invoker and its own key 150.
java.lang.Object proxykey150 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenResourceApi$quarkusrestinvoker$createResource64_0e3ad7b2253d1d233c6c25b98d7e9fd4b4fc2f9b")    ;
context.putValue("proxykey150", proxykey150);
java.lang.Object proxykey151 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenResourceApi$quarkusrestinvoker$deleteResource_a66cb6f78c86f246693bc6d334f2b7c32a6d20e6")    ;
context.putValue("proxykey151", proxykey151);
java.lang.Object proxykey152 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenResourceApi$quarkusrestinvoker$getDownloadResource_c7614996d000d9b0d97bb4d2435afdd9cceb6be8")    ;
context.putValue("proxykey152", proxykey152);
java.lang.Object proxykey153 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenResourceApi$quarkusrestinvoker$getMetaResource_7b345a6fb7bd84b3c8e9520df6ac6e9ae9178bff")    ;
context.putValue("proxykey153", proxykey153);
java.lang.Object proxykey154 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenResourceApi$quarkusrestinvoker$getPreviewResource_652f86b951c548eabd709648ebdda98be86a9d2f")    ;
context.putValue("proxykey154", proxykey154);
// Last invoker of the PollenResourceApi group; the next line starts a new class with a factory
// call.
java.lang.Object proxykey155 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenResourceApi$quarkusrestinvoker$getResource_449fce66d0e49c5a9a6abe9c1d07b9dfd7de747e")    ;
context.putValue("proxykey155", proxykey155);
// Factory for the v2 AuthResource class. The invokers under keys 157 and 158 name methods on a
// type in the v2.api package rather than on AuthResource itself. The same split between a
// ...Resource factory class and a v2.api invoker type recurs in each v2 group below.
java.lang.Object proxykey156 = recorder_.factory("org.lorrerel.pollen.rest.api.v2.AuthResource", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey156", proxykey156);
// login and logout (next) under v2 are distinct from the v1 login and logout further down, because
// the class parts of their strings differ, so the keys never collide.
java.lang.Object proxykey157 = recorder_.invoker("org.lorrerel.pollen.rest.api.v2.api.AuthApi$quarkusrestinvoker$login_1c305d9cb5220c1b7d84d23da90fcdd7db5fb418")    ;
context.putValue("proxykey157", proxykey157);
java.lang.Object proxykey158 = recorder_.invoker("org.lorrerel.pollen.rest.api.v2.api.AuthApi$quarkusrestinvoker$logout_0c391b3458f105b07c2de28a8444639f8a249526")    ;
context.putValue("proxykey158", proxykey158);
// Factory for the v1 AuthApi class, whose invokers run from key 160 to key 175. Several operations
// appear twice, once ending in Post and once in Put (login2, resendValidation, saveLoginProvider);
// each form gets its own invoker and key.
java.lang.Object proxykey159 = recorder_.factory("org.lorrerel.pollen.rest.api.v1.AuthApi", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey159", proxykey159);
java.lang.Object proxykey160 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$addLoginProvider_d7a5a38718fa48d841f75526c9d8595288ffb2c2")    ;
context.putValue("proxykey160", proxykey160);
java.lang.Object proxykey161 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$login_85bfe98d1a235bffb1d923e0649949e64e0f7038")    ;
context.putValue("proxykey161", proxykey161);
// The Post form of login2; its Put counterpart is stored further down under key 173, since the Put
// forms of this group are listed after the other methods.
java.lang.Object proxykey162 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$login2Post_8a76da6c7a80692e6fa00fd63b1157dc36262dbd")    ;
context.putValue("proxykey162", proxykey162);
java.lang.Object proxykey163 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$loginProvider_75290ac0dc9c0ea39a61ce13a744a03c45c270e3")    ;
context.putValue("proxykey163", proxykey163);
java.lang.Object proxykey164 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$lostPassword_b4e7c467f70cc50b14f6ca040f725f56280b283a")    ;
context.putValue("proxykey164", proxykey164);
java.lang.Object proxykey165 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$resendValidationPost_9dbf97f6afc4431f7096244bd8221f3610804e3d")    ;
context.putValue("proxykey165", proxykey165);
java.lang.Object proxykey166 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$saveLoginProviderPost_d0f5b5af1160b34d31e26a7b36edfb453bd43bd9")    ;
context.putValue("proxykey166", proxykey166);
java.lang.Object proxykey167 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$deleteLoginProvider_1f9725df8a507ec1175302ccf31e5c1c7db21b71")    ;
context.putValue("proxykey167", proxykey167);
java.lang.Object proxykey168 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$logout_385541dd9e8c76a536cc8acaa62c5cb730e7895a")    ;
context.putValue("proxykey168", proxykey168);
java.lang.Object proxykey169 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$getActiveLoginProviders_bc445b6fb878865c34b8c6f55a77985b17405778")    ;
context.putValue("proxykey169", proxykey169);
java.lang.Object proxykey170 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$getAllLoginProviders_99b62dc1baa614446950426377d1e1b239ce8bf8")    ;
context.putValue("proxykey170", proxykey170);
java.lang.Object proxykey171 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$getAvailableLoginProviders_0773d340016ffd6895133110091c4c6c5b216652")    ;
context.putValue("proxykey171", proxykey171);
java.lang.Object proxykey172 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$getLoginProviderUrl_cbf9f9f79560680826607ac3c61186dac99e217a")    ;
context.putValue("proxykey172", proxykey172);
// First of the three Put forms that close the v1 AuthApi group; each pairs with a Post form stored
// earlier under key 162, 165 or 166.
java.lang.Object proxykey173 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$login2Put_d7d1a32e3f3f0749dcc20f44aa5d4fc0b1aa7091")    ;
context.putValue("proxykey173", proxykey173);
java.lang.Object proxykey174 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$resendValidationPut_f127c9d3da2b6c869e9675e4ef9de1364dc5f04c")    ;
context.putValue("proxykey174", proxykey174);
java.lang.Object proxykey175 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.AuthApi$quarkusrestinvoker$saveLoginProviderPut_12cdd229080c37a463f71e19e667f1b331e8f3b6")    ;
context.putValue("proxykey175", proxykey175);
// Factory for FavoriteListApi, followed by its invokers under keys 177 to 200. editChildList,
// editFavoriteList and editMember appear in a Post form in the middle of the group and in a Put
// form under keys 198 to 200 at the end.
java.lang.Object proxykey176 = recorder_.factory("org.lorrerel.pollen.rest.api.v1.FavoriteListApi", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey176", proxykey176);
java.lang.Object proxykey177 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$addChildList_a5630d48f1e6d25640ac9272d07837fd01daa82f")    ;
context.putValue("proxykey177", proxykey177);
java.lang.Object proxykey178 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$addMember_dbd69ea8ede95859d93eb24f257d711a3995ec03")    ;
context.putValue("proxykey178", proxykey178);
java.lang.Object proxykey179 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$createFavoriteList_847d51850030ed7a7df2946ba28971a10052413a")    ;
context.putValue("proxykey179", proxykey179);
java.lang.Object proxykey180 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$editChildListPost_1204580a8e68cf127122452e2ad59e84c302064e")    ;
context.putValue("proxykey180", proxykey180);
java.lang.Object proxykey181 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$editFavoriteListPost_2ba178c23d6c6cf2ce8cecd5cf76e96877d13bdd")    ;
context.putValue("proxykey181", proxykey181);
java.lang.Object proxykey182 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$editMemberPost_de6742d818b1dc7f99529c3008a58785916dcbb8")    ;
context.putValue("proxykey182", proxykey182);
// The three import invokers under keys 183 to 185 differ only in their method name and suffix, so
// each import source gets its own key.
java.lang.Object proxykey183 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$importFavoriteListMembersFromCsv_d72bc361811c8930786f8280c0169526561648c1")    ;
context.putValue("proxykey183", proxykey183);
java.lang.Object proxykey184 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$importFavoriteListMembersFromLdap_700336999cad64255a85f22148d04a0ebb5e8566")    ;
context.putValue("proxykey184", proxykey184);
java.lang.Object proxykey185 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$importFavoriteListMembersFromVoterList_d3f640fa8a341b4ba3c03cfaa8d266484883d670")    ;
context.putValue("proxykey185", proxykey185);
java.lang.Object proxykey186 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$importFavoriteLists_91c43046e5f20f4f7b7db7c6e7127fa4e960ba56")    ;
context.putValue("proxykey186", proxykey186);
java.lang.Object proxykey187 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$deleteFavoriteList_4c8973cb26fcf647df9ba3e3054ee5fb0c9960e5")    ;
context.putValue("proxykey187", proxykey187);
java.lang.Object proxykey188 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$removeChildList_06e32460f85acd7786260945502f2b7b02038cb7")    ;
context.putValue("proxykey188", proxykey188);
java.lang.Object proxykey189 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$removeMember_7a64b99ba15100282e8ecb03f0a08ff512948937")    ;
context.putValue("proxykey189", proxykey189);
java.lang.Object proxykey190 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$exportFavoriteLists_97a866f08a6732aab9ea46251f957aea7593f143")    ;
context.putValue("proxykey190", proxykey190);
java.lang.Object proxykey191 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$getAllChildren_b04f4ccec07e0d1e9ea8f1e7c51c2d24a67bf27d")    ;
context.putValue("proxykey191", proxykey191);
java.lang.Object proxykey192 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$getChildList_90bd6db58e582afb126263d1d6d1fd9c61461e3c")    ;
context.putValue("proxykey192", proxykey192);
java.lang.Object proxykey193 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$getChildrenLists_7a15514cd60904e203113b5b1894e42d777194f8")    ;
context.putValue("proxykey193", proxykey193);
java.lang.Object proxykey194 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$getFavoriteList_08fe3084b47e8a42f57e9566c144337387c9d685")    ;
context.putValue("proxykey194", proxykey194);
java.lang.Object proxykey195 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$getFavoriteLists_62f7a5b465771ab5236b9fdbf82133fae9f14a42")    ;
context.putValue("proxykey195", proxykey195);
java.lang.Object proxykey196 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$getMember_cfb9f46b8566f41a719f7392de1aa26b1d5bd64a")    ;
context.putValue("proxykey196", proxykey196);
java.lang.Object proxykey197 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$getMembers_87cf79358eff7fa5f798c9cf66d0f858939eb6ab")    ;
context.putValue("proxykey197", proxykey197);
// Start of the Put forms that end the FavoriteListApi group; they match the Post forms under keys
// 180 to 182.
java.lang.Object proxykey198 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$editChildListPut_66e51303a4cdf1214f361d23d44d4cb773efa9fb")    ;
context.putValue("proxykey198", proxykey198);
java.lang.Object proxykey199 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$editFavoriteListPut_4de9c5fd2b80e33dd487685dd3f98e6a9582a2b3")    ;
context.putValue("proxykey199", proxykey199);
java.lang.Object proxykey200 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FavoriteListApi$quarkusrestinvoker$editMemberPut_7855e8154cee25901b12788ce2910c91e5f551b4")    ;
context.putValue("proxykey200", proxykey200);
// Factory for VoteCountingTypeApi, followed by two invokers under keys 202 and 203, one for a
// single item and one for the list.
java.lang.Object proxykey201 = recorder_.factory("org.lorrerel.pollen.rest.api.v1.VoteCountingTypeApi", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey201", proxykey201);
java.lang.Object proxykey202 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoteCountingTypeApi$quarkusrestinvoker$getVoteCountingType_351d92b0e5f34988ae024244933560e5b12f03e5")    ;
context.putValue("proxykey202", proxykey202);
java.lang.Object proxykey203 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoteCountingTypeApi$quarkusrestinvoker$getVoteCountingTypes_7249bb7780065fdd53da5d95d833eed8245eae9f")    ;
context.putValue("proxykey203", proxykey203);
// Factory for GtuApi, with invokers under keys 205 to 209; validateGtu appears as a Post form at
// the start of the group and a Put form at the end.
java.lang.Object proxykey204 = recorder_.factory("org.lorrerel.pollen.rest.api.v1.GtuApi", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey204", proxykey204);
java.lang.Object proxykey205 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.GtuApi$quarkusrestinvoker$validateGtuPost_71cf68f608c775f648357e12ad3463a5a5901336")    ;
context.putValue("proxykey205", proxykey205);
java.lang.Object proxykey206 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.GtuApi$quarkusrestinvoker$getGtu_565569a853b1160d901df56d9278b6867791a29b")    ;
context.putValue("proxykey206", proxykey206);
java.lang.Object proxykey207 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.GtuApi$quarkusrestinvoker$getGtus_e4f203901d7a22b44ee0161ad3e9417e09434509")    ;
context.putValue("proxykey207", proxykey207);
java.lang.Object proxykey208 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.GtuApi$quarkusrestinvoker$isGtu_c51d9a6fef3d548ff598237d8da15cd654185b1c")    ;
context.putValue("proxykey208", proxykey208);
java.lang.Object proxykey209 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.GtuApi$quarkusrestinvoker$validateGtuPut_3b6e1827e211184d9efc88116c53f32971058d56")    ;
context.putValue("proxykey209", proxykey209);
// Factory for PollApi, with invokers under keys 211 to 224. editPoll has its Post form under key
// 214 and its Put form under key 223.
java.lang.Object proxykey210 = recorder_.factory("org.lorrerel.pollen.rest.api.v1.PollApi", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey210", proxykey210);
java.lang.Object proxykey211 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollApi$quarkusrestinvoker$addChoice_550bf46fb827295a9556d919e79c663962384e8e")    ;
context.putValue("proxykey211", proxykey211);
java.lang.Object proxykey212 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollApi$quarkusrestinvoker$clonePoll_965d8f134db6665674548cad7b31e2cf059dfc0f")    ;
context.putValue("proxykey212", proxykey212);
java.lang.Object proxykey213 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollApi$quarkusrestinvoker$createPoll_4e33a166502b500e6a70e64c6dede3c69e312a14")    ;
context.putValue("proxykey213", proxykey213);
java.lang.Object proxykey214 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollApi$quarkusrestinvoker$editPollPost_e0be24bb48d56d36bd82c8db52506a54a962be6a")    ;
context.putValue("proxykey214", proxykey214);
java.lang.Object proxykey215 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollApi$quarkusrestinvoker$deletePoll_0bbce6d0678b1df84645399d503de06400d6758d")    ;
context.putValue("proxykey215", proxykey215);
java.lang.Object proxykey216 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollApi$quarkusrestinvoker$exportPoll_568d1680cf53c9a02a3777436a18c07b1309887c")    ;
context.putValue("proxykey216", proxykey216);
java.lang.Object proxykey217 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollApi$quarkusrestinvoker$getFeedForPoll_4dc6159278dfc9dfb6bd80a37b9d005e268a567b")    ;
context.putValue("proxykey217", proxykey217);
java.lang.Object proxykey218 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollApi$quarkusrestinvoker$getInvalidEmails_c0fbd3fca72a4a9d921b8f62b6f4152098999320")    ;
context.putValue("proxykey218", proxykey218);
java.lang.Object proxykey219 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollApi$quarkusrestinvoker$getPoll_bbaab3ee5081fffc47d309d406b19985edffd08e")    ;
context.putValue("proxykey219", proxykey219);
java.lang.Object proxykey220 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollApi$quarkusrestinvoker$getPolls_c286f1903c6fc791182be6d5d2c5b319e39a07d0")    ;
context.putValue("proxykey220", proxykey220);
java.lang.Object proxykey221 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollApi$quarkusrestinvoker$assignPoll_18000a06e92ecbba3e00d5324f96ac46f60529ec")    ;
context.putValue("proxykey221", proxykey221);
java.lang.Object proxykey222 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollApi$quarkusrestinvoker$closePoll_2aaffc778dec6f2a9a0dfe65737b32d36ddf51de")    ;
context.putValue("proxykey222", proxykey222);
java.lang.Object proxykey223 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollApi$quarkusrestinvoker$editPollPut_6d9f6e8bae628a2319a3a81bd38edb77eccf7bf0")    ;
context.putValue("proxykey223", proxykey223);
java.lang.Object proxykey224 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollApi$quarkusrestinvoker$reopenPoll_9da514eb382cb22965f942acc91f45fc5a8f3853")    ;
context.putValue("proxykey224", proxykey224);
// Factory for the v2 CommentResource class; its four invokers under keys 226 to 229 name methods
// on the v2.api CommentApi type, separate from the v1 CommentApi group later on.
java.lang.Object proxykey225 = recorder_.factory("org.lorrerel.pollen.rest.api.v2.CommentResource", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey225", proxykey225);
java.lang.Object proxykey226 = recorder_.invoker("org.lorrerel.pollen.rest.api.v2.api.CommentApi$quarkusrestinvoker$createPollComment_47f9bc06b61ed3bf537139ba540be0e430718214")    ;
context.putValue("proxykey226", proxykey226);
java.lang.Object proxykey227 = recorder_.invoker("org.lorrerel.pollen.rest.api.v2.api.CommentApi$quarkusrestinvoker$deletePollComment_de9da36c98797cc3d75cdfc4f6955e0b4fa595ca")    ;
context.putValue("proxykey227", proxykey227);
java.lang.Object proxykey228 = recorder_.invoker("org.lorrerel.pollen.rest.api.v2.api.CommentApi$quarkusrestinvoker$getPollComments_90c6ad6af67d1aa90f72e059cfb82c7016a3b4dc")    ;
context.putValue("proxykey228", proxykey228);
java.lang.Object proxykey229 = recorder_.invoker("org.lorrerel.pollen.rest.api.v2.api.CommentApi$quarkusrestinvoker$updatePollComment_0fd737a09273b1ac41bbb33faffa338af1ad6a89")    ;
context.putValue("proxykey229", proxykey229);
// Factory for VoterListApi, with invokers under keys 231 to 248; editMember and editVoterList have
// Post forms near the start and Put forms near the end.
java.lang.Object proxykey230 = recorder_.factory("org.lorrerel.pollen.rest.api.v1.VoterListApi", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey230", proxykey230);
java.lang.Object proxykey231 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$addMember_355eb4ac9c34bc4f2ec95efbcaa63964ad277c8e")    ;
context.putValue("proxykey231", proxykey231);
java.lang.Object proxykey232 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$editMemberPost_9e47c13d0295c287baab392269a4e3fa66fdcc6d")    ;
context.putValue("proxykey232", proxykey232);
java.lang.Object proxykey233 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$editVoterListPost_f61776353744e1e87ae12fe1dca2764426fd4b63")    ;
context.putValue("proxykey233", proxykey233);
java.lang.Object proxykey234 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$deleteMember_634c514eb1548417557789bbbf696e3c1b554c54")    ;
context.putValue("proxykey234", proxykey234);
java.lang.Object proxykey235 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$deleteVoterList_483bbdd9bafd6cb31568057e1e3dddb5cc7eda56")    ;
context.putValue("proxykey235", proxykey235);
// exportFavoriteLists belongs to this VoterListApi group; because its class prefix differs from
// the FavoriteListApi method of the same name, it gets a separate invoker and key.
java.lang.Object proxykey236 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$exportFavoriteLists_8108a57d7947b1eb2f233bebea9994e072ac9933")    ;
context.putValue("proxykey236", proxykey236);
java.lang.Object proxykey237 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$getMember_26b814d03195c94488ac55aca2bbb9454b6bef2f")    ;
context.putValue("proxykey237", proxykey237);
// getMembers appears twice in this group with different suffixes. The two strings are distinct, so
// they are stored under separate keys 238 and 239 and neither overwrites the other.
java.lang.Object proxykey238 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$getMembers_53a4b14e32b603d6b02059063865b2b1c6a8559e")    ;
context.putValue("proxykey238", proxykey238);
java.lang.Object proxykey239 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$getMembers_4bdb195ffc7353efb6ea2972e472d1c76a1c22c2")    ;
context.putValue("proxykey239", proxykey239);
java.lang.Object proxykey240 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$getVoterList_b240654e2bd518d1f198a30d00f218ad795c30e4")    ;
context.putValue("proxykey240", proxykey240);
java.lang.Object proxykey241 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$getVoterLists_9716ffe0ce1ce16555844778cea5c22f55eb8b9b")    ;
context.putValue("proxykey241", proxykey241);
java.lang.Object proxykey242 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$resendInvitationMember_6a2ed30f324f466ab7de7e3445dae888b7074a92")    ;
context.putValue("proxykey242", proxykey242);
java.lang.Object proxykey243 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$resendInvitationVoterList_d4d04eca057fa6a425edb4a998f13010512a9982")    ;
context.putValue("proxykey243", proxykey243);
java.lang.Object proxykey244 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$sendInvitationMember_9e76d5df38fc382681a4d7c5535032e8d74b12ea")    ;
context.putValue("proxykey244", proxykey244);
java.lang.Object proxykey245 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$sendInvitationVoterList_fae1556d2b3b4cb1d606fb1aaeb3952c9bb4ef5f")    ;
context.putValue("proxykey245", proxykey245);
java.lang.Object proxykey246 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$editMemberPut_77dc50f38e4903d308ca513da601bbd55aa3a895")    ;
context.putValue("proxykey246", proxykey246);
java.lang.Object proxykey247 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$editVoterListPut_36961cf130ec52569be30da60a74afe4f0167679")    ;
context.putValue("proxykey247", proxykey247);
// Last invoker of the VoterListApi group, stored under key 248.
java.lang.Object proxykey248 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoterListApi$quarkusrestinvoker$saveVoters_28ede3fb594e43244e475195f1a209fd84818349")    ;
context.putValue("proxykey248", proxykey248);
// Factory for the v1 CommentApi class, with invokers under keys 250 to 267. Its class name differs
// from the v2 CommentResource group, so the two comment groups never share a key.
java.lang.Object proxykey249 = recorder_.factory("org.lorrerel.pollen.rest.api.v1.CommentApi", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey249", proxykey249);
java.lang.Object proxykey250 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$addComment_472e09fab1c57b6aa397827c8aa42acd1102d5ce")    ;
context.putValue("proxykey250", proxykey250);
java.lang.Object proxykey251 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$addQuestionComment_44b54d6b0484f982c93ea84e9a294546f2c5d51d")    ;
context.putValue("proxykey251", proxykey251);
java.lang.Object proxykey252 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$addQuestionReport_4821c684c9a0cce13b04d1b3d13d1e242475edff")    ;
context.putValue("proxykey252", proxykey252);
java.lang.Object proxykey253 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$addReport_985a8b6bab3343454fa2659e76c04547babd45f8")    ;
context.putValue("proxykey253", proxykey253);
java.lang.Object proxykey254 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$editCommentPost_53d6982e4f52d16104be9e114f412deb8dee578b")    ;
context.putValue("proxykey254", proxykey254);
java.lang.Object proxykey255 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$editQuestionCommentPost_9786b8855063400682bb1b31b711f078ca49716b")    ;
context.putValue("proxykey255", proxykey255);
java.lang.Object proxykey256 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$saveQuestionReport_8189a1a7f9ea7e302dda01f8ca1230257180bb32")    ;
context.putValue("proxykey256", proxykey256);
java.lang.Object proxykey257 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$saveReport_baa0cfc50eec29bc69937fafec8b4eacf9dc5df7")    ;
context.putValue("proxykey257", proxykey257);
java.lang.Object proxykey258 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$deleteComment_b6fb47ee660ea419cb8f24b657997cce19c0ef15")    ;
context.putValue("proxykey258", proxykey258);
java.lang.Object proxykey259 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$deleteQuestionComment_568473980a1252bcd9af882ea123899bc41db733")    ;
context.putValue("proxykey259", proxykey259);
java.lang.Object proxykey260 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$getComment_12de28c974ce12267b66736726899805cf1c9c7f")    ;
context.putValue("proxykey260", proxykey260);
java.lang.Object proxykey261 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$getComments_2ff1c1305997dd5abc42d3224509985f665520c2")    ;
context.putValue("proxykey261", proxykey261);
java.lang.Object proxykey262 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$getQuestionComment_85467f31959be47c080488ce129f2a74608263ea")    ;
context.putValue("proxykey262", proxykey262);
java.lang.Object proxykey263 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$getQuestionComments_b8a2cefc9058fe9c1435da3a0cd08b813c9f052a")    ;
context.putValue("proxykey263", proxykey263);
java.lang.Object proxykey264 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$getQuestionReports_d8b84cddf08444f9be12cce5d5d861da47fcf35c")    ;
context.putValue("proxykey264", proxykey264);
java.lang.Object proxykey265 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$getReports_003e8ea81a3d5e31b8f164996d891d52a7a1fc01")    ;
context.putValue("proxykey265", proxykey265);
// The Put forms of editComment and editQuestionComment end this group; their Post forms are stored
// under keys 254 and 255.
java.lang.Object proxykey266 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$editCommentPut_64fc98b9f26398b358086507b77526f07b79c7af")    ;
context.putValue("proxykey266", proxykey266);
java.lang.Object proxykey267 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.CommentApi$quarkusrestinvoker$editQuestionCommentPut_ff13e050a1ac13dc08723cc8f8173aa0092465ba")    ;
context.putValue("proxykey267", proxykey267);
java.lang.Object proxykey268 = recorder_.factory("org.lorrerel.pollen.rest.api.v2.HealthResource", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey268", proxykey268);
java.lang.Object proxykey269 = recorder_.invoker("org.lorrerel.pollen.rest.api.v2.api.HealthApi$quarkusrestinvoker$status_90e2ca6a532ebb8154f278c615dd0aa490222faf")    ;
context.putValue("proxykey269", proxykey269);
// Factory for the v2 UserResource class; its two invokers under keys 271 and 272 name methods on
// the v2.api UserApi type, separate from the v1 PollenUserApi user methods below.
java.lang.Object proxykey270 = recorder_.factory("org.lorrerel.pollen.rest.api.v2.UserResource", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey270", proxykey270);
java.lang.Object proxykey271 = recorder_.invoker("org.lorrerel.pollen.rest.api.v2.api.UserApi$quarkusrestinvoker$getConnectedUser_12d22b4e4012b93d97fed95e1d67edda6d7dce56")    ;
context.putValue("proxykey271", proxykey271);
java.lang.Object proxykey272 = recorder_.invoker("org.lorrerel.pollen.rest.api.v2.api.UserApi$quarkusrestinvoker$getUser_4bde05e3735ce3b94d55ad52cae6490040da8506")    ;
context.putValue("proxykey272", proxykey272);
// Factory for TransverseApi, with one invoker under key 274.
java.lang.Object proxykey273 = recorder_.factory("org.lorrerel.pollen.rest.api.v1.TransverseApi", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey273", proxykey273);
java.lang.Object proxykey274 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.TransverseApi$quarkusrestinvoker$getConfiguration_ebafcf9865c39cdedfc81ed36529ce890cc015d5")    ;
context.putValue("proxykey274", proxykey274);
// Factory for the v2 ResourceResource class; its one invoker under key 276 names a method on the
// v2.api ResourceApi type.
java.lang.Object proxykey275 = recorder_.factory("org.lorrerel.pollen.rest.api.v2.ResourceResource", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey275", proxykey275);
java.lang.Object proxykey276 = recorder_.invoker("org.lorrerel.pollen.rest.api.v2.api.ResourceApi$quarkusrestinvoker$getPreview_ea75ce6c68d28cdd232584538280ec5e7b1432d9")    ;
context.putValue("proxykey276", proxykey276);
// Factory for FeedbackApi, with one invoker under key 278.
java.lang.Object proxykey277 = recorder_.factory("org.lorrerel.pollen.rest.api.v1.FeedbackApi", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey277", proxykey277);
java.lang.Object proxykey278 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.FeedbackApi$quarkusrestinvoker$addFeedBack_2090bb1eadceeb8878fdf745b5bf7340925686b4")    ;
context.putValue("proxykey278", proxykey278);
// Factory for ChoiceApi, with invokers under keys 280 to 284; editChoice has a Post form first and
// a Put form last.
java.lang.Object proxykey279 = recorder_.factory("org.lorrerel.pollen.rest.api.v1.ChoiceApi", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey279", proxykey279);
java.lang.Object proxykey280 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.ChoiceApi$quarkusrestinvoker$editChoicePost_841d1d6553d7751ab97f47d77e5c03bf52700369")    ;
context.putValue("proxykey280", proxykey280);
java.lang.Object proxykey281 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.ChoiceApi$quarkusrestinvoker$deleteChoice_15f4229ca277e1c3e00eb9e90f01a1f3b35c69bc")    ;
context.putValue("proxykey281", proxykey281);
java.lang.Object proxykey282 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.ChoiceApi$quarkusrestinvoker$getChoice_f3620b7e5b65f5b0a51ddb7ee80d1a2725c91829")    ;
context.putValue("proxykey282", proxykey282);
java.lang.Object proxykey283 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.ChoiceApi$quarkusrestinvoker$getChoices_2ca3cfea17ff79e70b05c99d734d535552ad7c85")    ;
context.putValue("proxykey283", proxykey283);
java.lang.Object proxykey284 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.ChoiceApi$quarkusrestinvoker$editChoicePut_9539726b62b62a8800f7ddfd8e9b65a64412f8f7")    ;
context.putValue("proxykey284", proxykey284);
// Factory for the v1 HealthApi class. This is a different class name from both the v2
// HealthResource and the v2.api HealthApi type, so its key 285 and its invoker key 286 stand apart
// from the v2 health group.
java.lang.Object proxykey285 = recorder_.factory("org.lorrerel.pollen.rest.api.v1.HealthApi", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey285", proxykey285);
java.lang.Object proxykey286 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.HealthApi$quarkusrestinvoker$getStatus_3c5017e04ffca61c554830a9fc7b83c31ac675b7")    ;
context.putValue("proxykey286", proxykey286);
// Factory for the v2 PollResource class, with one invoker under key 288 on the v2.api PollApi
// type.
java.lang.Object proxykey287 = recorder_.factory("org.lorrerel.pollen.rest.api.v2.PollResource", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey287", proxykey287);
java.lang.Object proxykey288 = recorder_.invoker("org.lorrerel.pollen.rest.api.v2.api.PollApi$quarkusrestinvoker$getPolls_698f2d254c62430968fc728fc7df788cd85ba829")    ;
context.putValue("proxykey288", proxykey288);
// Factory for VoteApi, with invokers under keys 290 to 295; editVote has its Post form under key
// 291 and its Put form under key 295.
java.lang.Object proxykey289 = recorder_.factory("org.lorrerel.pollen.rest.api.v1.VoteApi", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey289", proxykey289);
java.lang.Object proxykey290 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoteApi$quarkusrestinvoker$addVote_2a7ca5fda38c3818b3ac0f830f37db7a96557e32")    ;
context.putValue("proxykey290", proxykey290);
java.lang.Object proxykey291 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoteApi$quarkusrestinvoker$editVotePost_35ef6d8d8ce32f29a2b71c9d23b3acbd4208e080")    ;
context.putValue("proxykey291", proxykey291);
java.lang.Object proxykey292 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoteApi$quarkusrestinvoker$deleteVote_2ef17d785b1329977069d120bd2d89163962d589")    ;
context.putValue("proxykey292", proxykey292);
java.lang.Object proxykey293 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoteApi$quarkusrestinvoker$getVote_9f6ff06d9da53947a8da131d7ab356ece29533a8")    ;
context.putValue("proxykey293", proxykey293);
java.lang.Object proxykey294 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoteApi$quarkusrestinvoker$getVotes_8bb83ebf87eceaf48b3f950f9a17d5da86000ddb")    ;
context.putValue("proxykey294", proxykey294);
java.lang.Object proxykey295 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.VoteApi$quarkusrestinvoker$editVotePut_916eb3c0549e9c4194a4e6c7cce65306c6e0e4da")    ;
context.putValue("proxykey295", proxykey295);
// Factory for PollenUserApi, with invokers under keys 297 to 321. Six method names appear twice
// with different suffixes: addEmailAddress, saveEmailAddress, deleteUserAvatar,
// removeEmailAddress, setDefaultEmailAddress and validateUserEmail. Each string is distinct, so
// every one gets its own key.
java.lang.Object proxykey296 = recorder_.factory("org.lorrerel.pollen.rest.api.v1.PollenUserApi", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey296", proxykey296);
java.lang.Object proxykey297 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$addEmailAddress_5e2172c212147c1b1f108c28eaa9f476c3c4cd50")    ;
context.putValue("proxykey297", proxykey297);
// Second addEmailAddress entry; only the suffix differs from the line above, and that is enough to
// give it its own key 298.
java.lang.Object proxykey298 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$addEmailAddress_55c2f9a3d8fc9ec44366e0dcac047ff348087256")    ;
context.putValue("proxykey298", proxykey298);
java.lang.Object proxykey299 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$addUserCredential_c2f41b023c7ae790a764c17b410a2af3c1078af0")    ;
context.putValue("proxykey299", proxykey299);
java.lang.Object proxykey300 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$changePasswordPost_00ee3eb3192c95e65fb6ba7c9063d4e5a85dfd06")    ;
context.putValue("proxykey300", proxykey300);
java.lang.Object proxykey301 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$createResource_baedcba841f14c058c651f9588876de9eadeee27")    ;
context.putValue("proxykey301", proxykey301);
java.lang.Object proxykey302 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$createUser_92708a1fe48392fc6c1dcef23e98a324321c3b66")    ;
context.putValue("proxykey302", proxykey302);
java.lang.Object proxykey303 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$editUser_5ede6a8943d9cb9bdae01efcf7a81ea3f4ece02d")    ;
context.putValue("proxykey303", proxykey303);
java.lang.Object proxykey304 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$saveEmailAddress_492d3a313547bc3d2fb057339c2abce7f4460b86")    ;
context.putValue("proxykey304", proxykey304);
java.lang.Object proxykey305 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$saveEmailAddress_0dfded97bc0f152815e9df6c0bf3c5daaa5c9c57")    ;
context.putValue("proxykey305", proxykey305);
java.lang.Object proxykey306 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$setAvatar_7381a5b84d60b48f973aaa2aaba9c76e19183d21")    ;
context.putValue("proxykey306", proxykey306);
java.lang.Object proxykey307 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$deleteUser_42a5e9fda64332678c307c36a6c9d2901ee665c0")    ;
context.putValue("proxykey307", proxykey307);
java.lang.Object proxykey308 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$deleteUserAvatar_ea13bd334a3323bcf83ce8f395f1bc3ca7844f2a")    ;
context.putValue("proxykey308", proxykey308);
java.lang.Object proxykey309 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$deleteUserAvatar_d6d98477ba81441d675c118b948f64ecbbb7b338")    ;
context.putValue("proxykey309", proxykey309);
java.lang.Object proxykey310 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$deleteUserCredential_e3f1bbf7d3b6b63ea27a66e77dd9a88b0b3de395")    ;
context.putValue("proxykey310", proxykey310);
java.lang.Object proxykey311 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$removeEmailAddress_4823f64331ff5c963046f78da8082ad6ff93101c")    ;
context.putValue("proxykey311", proxykey311);
java.lang.Object proxykey312 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$removeEmailAddress_22e103c68ee7144bdd12d7a7c9a070fec5e596b2")    ;
context.putValue("proxykey312", proxykey312);
java.lang.Object proxykey313 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$getConnectedUser_23f2ca88b23c3f3f64c3286c09dce1ae37d6d3bf")    ;
context.putValue("proxykey313", proxykey313);
java.lang.Object proxykey314 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$getUser_b96235efcf17738aad4f329dc36a37fd23e80cac")    ;
context.putValue("proxykey314", proxykey314);
java.lang.Object proxykey315 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$getUserAvatar_aeeedf4828d162a486b52ceca198da934b60f692")    ;
context.putValue("proxykey315", proxykey315);
java.lang.Object proxykey316 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$getUsers_592cd3c7eb2465b9f53c18b42c8822752fe4bf6e")    ;
context.putValue("proxykey316", proxykey316);
// changePassword's Put form, stored under key 317; its Post form is under key 300.
java.lang.Object proxykey317 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$changePasswordPut_8f108f140e395c01a669630c86f39c6dec1ab9b6")    ;
context.putValue("proxykey317", proxykey317);
java.lang.Object proxykey318 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$setDefaultEmailAddress_1c4620d2c54e54668d67d093a6e62de468ccce54")    ;
context.putValue("proxykey318", proxykey318);
java.lang.Object proxykey319 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$setDefaultEmailAddress_3b78a2b76952bb51b410d907a31734459420ac0e")    ;
context.putValue("proxykey319", proxykey319);
java.lang.Object proxykey320 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$validateUserEmail_1ff62523cac0d971d1daf8b43b3fe83813da3c69")    ;
context.putValue("proxykey320", proxykey320);
java.lang.Object proxykey321 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.PollenUserApi$quarkusrestinvoker$validateUserEmail_b5f3d6f026c71c4b7a1004a43bb6098e29e239d1")    ;
context.putValue("proxykey321", proxykey321);
// Factory for ReportApi, with invokers under keys 323 to 331. addReport, saveReport and getReports
// each appear three times with different suffixes, so each of the nine gets its own key.
java.lang.Object proxykey322 = recorder_.factory("org.lorrerel.pollen.rest.api.v1.ReportApi", (io.quarkus.arc.runtime.BeanContainer)context.getValue("proxykey110"));
context.putValue("proxykey322", proxykey322);
java.lang.Object proxykey323 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.ReportApi$quarkusrestinvoker$addReport_dd2f2677cff1819ce28bf5ee685475e789b1c065")    ;
context.putValue("proxykey323", proxykey323);
java.lang.Object proxykey324 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.ReportApi$quarkusrestinvoker$addReport_a1a1b494a08c8420a4f7d558673807c028572343")    ;
context.putValue("proxykey324", proxykey324);
java.lang.Object proxykey325 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.ReportApi$quarkusrestinvoker$addReport_24c063719212d514aa06f676d3e90526fdea2f0a")    ;
context.putValue("proxykey325", proxykey325);
java.lang.Object proxykey326 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.ReportApi$quarkusrestinvoker$saveReport_dcab3283abb676c6b879149d92dd65f67adb8263")    ;
context.putValue("proxykey326", proxykey326);
java.lang.Object proxykey327 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.ReportApi$quarkusrestinvoker$saveReport_7c9baf131f6fa9d23f325cd4ea174774fc7b4228")    ;
context.putValue("proxykey327", proxykey327);
java.lang.Object proxykey328 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.ReportApi$quarkusrestinvoker$saveReport_38242bb9f2ef5390e16e7d1603170856d58639b1")    ;
context.putValue("proxykey328", proxykey328);
java.lang.Object proxykey329 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.ReportApi$quarkusrestinvoker$getReports_8e74bc9709d4a06269f1c2f3865d95fa006b2bbc")    ;
context.putValue("proxykey329", proxykey329);
java.lang.Object proxykey330 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.ReportApi$quarkusrestinvoker$getReports_5581d5e15a76a77cde19046af9618b65c33d4082")    ;
context.putValue("proxykey330", proxykey330);
// Last write of the method. After it, keys 143, 144 and 146 through 331 are all set in the
// context, and deploy_0 returns to deploy with nothing further to do.
java.lang.Object proxykey331 = recorder_.invoker("org.lorrerel.pollen.rest.api.v1.ReportApi$quarkusrestinvoker$getReports_f239d40bc2181db639e3421d7d4779c1f4515b3b")    ;
context.putValue("proxykey331", proxykey331);
    }

    /**
     * Supplies the argument array that deploy passes on. It allocates a new array on every call,
     * so no two calls share one.
     */
    public Object[] $quarkus$createArray() {
        // Length zero means the array holds no slots, and reading any index from it throws
        // ArrayIndexOutOfBoundsException.
        Object[] args = new Object[0];
        return args;
    }

}
