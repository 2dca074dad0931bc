/* util.AppHelper's native library: the web service's base URL, set by the build (pom property base.url). */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_util_AppHelper_getDomain(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, BASE_URL);
}

JNIEXPORT jstring JNICALL Java_util_AppHelper_getCDNDomain(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, BASE_URL);
}
