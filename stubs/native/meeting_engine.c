/*
 * Stand-in for the meeting engine's native library (not rebuilt): the native side of the video
 * effects' JNI wrappers (FaceMakeupDataMgr, ZmVideoFilterMgr, VideoBackgroundImageMgr). Each
 * native call is handed to the method of the same name of the engine's video effects in Java,
 * VideoEffectsEngine.instance (stubs/com/belrozo/videobox/confapp/meeting/videoeffects), which
 * keeps their state. Built by the pom (gcc) into target/libmeetingengine.so; Mainboard loads it.
 */
#include <jni.h>

#define ENGINE "com/belrozo/videobox/confapp/meeting/videoeffects/VideoEffectsEngine"

static jobject engine(JNIEnv *env, const char *name, const char *sig, jmethodID *method) {
    jclass cls = (*env)->FindClass(env, ENGINE);
    jfieldID instance = (*env)->GetStaticFieldID(env, cls, "instance", "L" ENGINE ";");
    *method = (*env)->GetMethodID(env, cls, name, sig);
    return (*env)->GetStaticObjectField(env, cls, instance);
}

#define CALL(Type, name, sig, ...) \
    jmethodID m; \
    jobject e = engine(env, name, sig, &m); \
    return (*env)->Call##Type##Method(env, e, m, ##__VA_ARGS__)

#define PKG Java_com_belrozo_videobox_confapp_meeting_videoeffects_
#define JNI(ret, cls, name) JNIEXPORT ret JNICALL PASTE(PKG, cls##_##name)
#define PASTE(a, b) PASTE2(a, b)
#define PASTE2(a, b) a##b

#define OBJ "Ljava/lang/Object;"
#define STR "Ljava/lang/String;"

JNI(jobject, FaceMakeupDataMgr, getItemImpl)(JNIEnv *env, jobject self, jint category, jint index) {
    CALL(Object, "getItem", "(II)" OBJ, category, index);
}

JNI(jint, FaceMakeupDataMgr, getItemsCountOfImpl)(JNIEnv *env, jobject self, jint category) {
    CALL(Int, "getItemsCountOf", "(I)I", category);
}

JNI(jobject, FaceMakeupDataMgr, getItemByIndexImpl)(JNIEnv *env, jobject self, jint category, jint index) {
    CALL(Object, "getItemByIndex", "(II)" OBJ, category, index);
}

JNI(jboolean, FaceMakeupDataMgr, isDownloadingDataImpl)(JNIEnv *env, jobject self, jint category, jint index) {
    CALL(Boolean, "isDownloadingData", "(II)Z", category, index);
}

JNI(jboolean, FaceMakeupDataMgr, refreshDataImpl)(JNIEnv *env, jobject self) {
    CALL(Boolean, "refreshData", "()Z");
}

JNI(jboolean, FaceMakeupDataMgr, isCustomFilterImpl)(JNIEnv *env, jobject self, jint category) {
    CALL(Boolean, "isCustomFilter", "(I)Z", category);
}

JNI(jboolean, FaceMakeupDataMgr, isItemDataReadyImpl)(JNIEnv *env, jobject self, jint category, jint index) {
    CALL(Boolean, "isItemDataReady", "(II)Z", category, index);
}

JNI(jboolean, FaceMakeupDataMgr, DownloadDataImpl)(JNIEnv *env, jobject self, jint category, jint index) {
    CALL(Boolean, "downloadData", "(II)Z", category, index);
}

JNI(jboolean, videofilter_ZmVideoFilterMgr, disableVFOnRenderImpl)(JNIEnv *env, jobject self, jlong renderInfo,
        jboolean update) {
    CALL(Boolean, "disableVFOnRender", "(JZ)Z", renderInfo, update);
}

JNI(jboolean, videofilter_ZmVideoFilterMgr, enableVFOnRenderImpl)(JNIEnv *env, jobject self, jlong renderInfo,
        jint type, jint index, jboolean update, jint width, jint height, jintArray rgba) {
    CALL(Boolean, "enableVFOnRender", "(JIIZII[I)Z", renderInfo, type, index, update, width, height, rgba);
}

JNI(jint, videofilter_ZmVideoFilterMgr, getPrevSelectedItemTypeImpl)(JNIEnv *env, jobject self) {
    CALL(Int, "getPrevSelectedItemType", "()I");
}

JNI(jint, videofilter_ZmVideoFilterMgr, getPrevSelectedItemIndexImpl)(JNIEnv *env, jobject self) {
    CALL(Int, "getPrevSelectedItemIndex", "()I");
}

JNI(jint, virtualbackground_VideoBackgroundImageMgr, getItemCountImpl)(JNIEnv *env, jobject self, jlong handle) {
    CALL(Int, "getBackgroundCount", "(J)I", handle);
}

JNI(jobject, virtualbackground_VideoBackgroundImageMgr, getItemByIndexImpl)(JNIEnv *env, jobject self, jlong handle,
        jint index) {
    CALL(Object, "getBackgroundByIndex", "(JI)" OBJ, handle, index);
}

JNI(jboolean, virtualbackground_VideoBackgroundImageMgr, refreshDataImpl)(JNIEnv *env, jobject self, jlong handle) {
    CALL(Boolean, "refreshBackgrounds", "(J)Z", handle);
}

JNI(jint, virtualbackground_VideoBackgroundImageMgr, getNeedDownloadVBItemCountImpl)(JNIEnv *env, jobject self,
        jlong handle) {
    CALL(Int, "getNeedDownloadBackgroundCount", "(J)I", handle);
}

JNI(jint, virtualbackground_VideoBackgroundImageMgr, getNeedDownloadVBItemStatusImpl)(JNIEnv *env, jobject self,
        jlong handle, jint index) {
    CALL(Int, "getNeedDownloadBackgroundStatus", "(JI)I", handle, index);
}

JNI(jobject, virtualbackground_VideoBackgroundImageMgr, addCustomImageImpl)(JNIEnv *env, jobject self, jlong handle,
        jstring path, jstring name, jboolean submit) {
    CALL(Object, "addCustomImage", "(J" STR STR "Z)" OBJ, handle, path, name, submit);
}

JNI(jboolean, virtualbackground_VideoBackgroundImageMgr, removeItemImpl)(JNIEnv *env, jobject self, jlong handle,
        jstring path) {
    CALL(Boolean, "removeBackground", "(J" STR ")Z", handle, path);
}
