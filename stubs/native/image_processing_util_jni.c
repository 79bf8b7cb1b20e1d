/*
 * Stand-in for CameraX's native library "image_processing_util_jni" (camera-core ships it for Android only, not for
 * the build machine): the one conversion the app's frame analysis calls, ImageProxy.toBitmap() on a YUV 4:2:0 frame
 * (ImageProcessingUtil.nativeConvertAndroid420ToBitmap), with the BT.601 formulas. The planes may be direct or
 * array-backed buffers; the pixels go to the bitmap through Bitmap.setPixels. build/prepare.py compiles it into
 * target/native/.
 */
#include <jni.h>
#include <stdlib.h>

/* The bytes of a buffer from its start, whatever its position (a frame's reader may have read it already): a direct
 * buffer's address, or its array (released by the caller). */
static jbyte *bytes(JNIEnv *env, jobject buffer, jbyteArray *array, jbyte **elements) {
    jbyte *address = (jbyte *) (*env)->GetDirectBufferAddress(env, buffer);
    jclass type = (*env)->GetObjectClass(env, buffer);
    *array = NULL;
    *elements = NULL;
    if (address != NULL) return address;
    *array = (jbyteArray) (*env)->CallObjectMethod(env, buffer, (*env)->GetMethodID(env, type, "array", "()[B"));
    jint offset = (*env)->CallIntMethod(env, buffer, (*env)->GetMethodID(env, type, "arrayOffset", "()I"));
    *elements = (*env)->GetByteArrayElements(env, *array, NULL);
    return *elements + offset;
}

static int clamp(int value) {
    return value < 0 ? 0 : value > 255 ? 255 : value;
}

JNIEXPORT jint JNICALL
Java_androidx_camera_core_ImageProcessingUtil_nativeConvertAndroid420ToBitmap(JNIEnv *env, jclass type,
        jobject srcY, jint strideY, jobject srcU, jint strideU, jobject srcV, jint strideV,
        jint pixelStrideY, jint pixelStrideUV, jobject bitmap, jint bitmapStride, jint width, jint height) {
    jbyteArray arrays[3];
    jbyte *elements[3];
    jbyte *y = bytes(env, srcY, &arrays[0], &elements[0]), *u = bytes(env, srcU, &arrays[1], &elements[1]),
          *v = bytes(env, srcV, &arrays[2], &elements[2]);
    jint *argb = malloc(sizeof(jint) * width * height);
    if (argb == NULL) return -1;
    for (int row = 0; row < height; row++) {
        for (int col = 0; col < width; col++) {
            int c = (unsigned char) y[row * strideY + col * pixelStrideY] - 16;
            int uv = (row / 2) * strideU + (col / 2) * pixelStrideUV;
            int d = (unsigned char) u[uv] - 128, e = (unsigned char) v[(row / 2) * strideV + (col / 2) * pixelStrideUV] - 128;
            int r = clamp((298 * c + 409 * e + 128) >> 8), g = clamp((298 * c - 100 * d - 208 * e + 128) >> 8), b = clamp((298 * c + 516 * d + 128) >> 8);
            argb[row * width + col] = (jint) (0xff000000u | (r << 16) | (g << 8) | b);
        }
    }
    jintArray pixels = (*env)->NewIntArray(env, width * height);
    (*env)->SetIntArrayRegion(env, pixels, 0, width * height, argb);
    free(argb);
    jclass bitmapType = (*env)->GetObjectClass(env, bitmap);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bitmapType, "setPixels", "([IIIIIII)V"), pixels, 0, width, 0, 0, width, height);
    for (int i = 0; i < 3; i++) {
        if (arrays[i] != NULL) (*env)->ReleaseByteArrayElements(env, arrays[i], elements[i], JNI_ABORT);
    }
    return (*env)->ExceptionCheck(env) ? -1 : 0;
}
