/*
 * Immutable pair of one frame's NV21 YuvImage, which may be null, and its encoded JPEG, with
 * value-style equality.
 */
package net.talriria.face.iad.capture.internal;

import android.graphics.YuvImage;

import xo.Intrinsics;

public final class ImageBundle {
    public final YuvImage nv21;
    public final InternalJpeg jpeg;

    public ImageBundle(YuvImage yuvImageNv21, InternalJpeg jpegParam) {
        Intrinsics.f(jpegParam, "jpeg");
        this.nv21 = yuvImageNv21;
        this.jpeg = jpegParam;
    }

    public final InternalJpeg getJpeg() {
        return this.jpeg;
    }

    public final YuvImage getNv21() {
        return this.nv21;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageBundle)) {
            return false;
        }
        ImageBundle imageBundle = (ImageBundle) other;
        // Equality uses only nv21 and jpeg; the two null-to-null comparisons after them always
        // pass.
        if (!Intrinsics.a(this.nv21, imageBundle.nv21)) {
            return false;
        }
        if (!Intrinsics.a(this.jpeg, imageBundle.jpeg)) {
            return false;
        }
        if (!Intrinsics.a(null, null)) {
            return false;
        }
        if (!Intrinsics.a(null, null)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        YuvImage yuvImage = this.nv21;
        // The two unused slots add extra factors of 31: with nv21 null and a jpeg hash of 5, the
        // result is 5 × 31 × 31 = 4805.
        return ((this.jpeg.hashCode() + ((yuvImage == null ? 0 : yuvImage.hashCode()) * 31)) * 31) * 31;
    }

    public String toString() {
        // bitmap and emptyPng always print as null.
        return "ImageBundle(nv21=" + this.nv21 + ", jpeg=" + this.jpeg + ", bitmap=" + ((Object) null) + ", emptyPng=" + ((Object) null) + ")";
    }
}
