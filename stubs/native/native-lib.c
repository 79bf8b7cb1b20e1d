/*
 * Stand-in for the app's native library "native-lib" (its virtual-camera check), which is not part of the
 * project's sources. build/prepare.py compiles it for the build machine into target/native/, which the tests'
 * java.library.path names. The device it stands for has no virtual camera: the check answers 0 (a negative answer
 * would reject the device). The Smart Engines licence key that the library hides is not here either: it answers an
 * empty key, and the engine does not start.
 */
#include <jni.h>

JNIEXPORT jint JNICALL
Java_com_gallaza_gallazaSdk_core_domain_utils_VirtualCameraCheck_isVirtualCamera(JNIEnv *env, jobject self, jstring path) {
    return 0;
}

JNIEXPORT jstring JNICALL
Java_com_gallaza_gallazaSdk_camerasession_documentscamerasession_smartidautocapture_utils_KeyStore_smartEnginesApiKey(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}
