/*
 * Stand-in for the app's native library native-lib-app: it holds no key, so getKeyByFlavours gives
 * an empty string for every flavour and NativeDataDecryptor.decrypt returns null (the hidden
 * reserved domain stays undecoded). Built by the pom into target/native/libnative-lib-app.so.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_example_general_data_NativeDataDecryptor_getKeyByFlavours(JNIEnv *env, jobject self, jstring flavour) {
    return (*env)->NewStringUTF(env, "");
}
