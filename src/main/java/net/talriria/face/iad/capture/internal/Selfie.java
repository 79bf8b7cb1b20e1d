package net.talriria.face.iad.capture.internal;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a JPEG frame with its face-check verdict. Both ordering and getTimestamp use the image's
 * timestamp.
 */
public final class Selfie implements Timestamped, Comparable {
    public final JpegImage image;
    public final FaceCheckResult isThereValidFace;

    public Selfie(JpegImage jpegImage, FaceCheckResult faceCheckResult) {
        Intrinsics.f(jpegImage, "image");
        Intrinsics.f(faceCheckResult, "isThereValidFace");
        this.image = jpegImage;
        this.isThereValidFace = faceCheckResult;
    }

    public final JpegImage getImage() {
        return this.image;
    }

    @Override
    public final int compareTo(Object obj) {
        Timestamped other = (Timestamped) obj;
        Intrinsics.f(other, "other");
        return (int) (this.image.timestamp - other.getTimestamp());
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Selfie)) {
            return false;
        }
        Selfie selfie = (Selfie) obj;
        if (!Intrinsics.a(this.image, selfie.image)) {
            return false;
        }
        return this.isThereValidFace == selfie.isThereValidFace;
    }

    @Override
    public final long getTimestamp() {
        return this.image.timestamp;
    }

    public int hashCode() {
        // Uses the same two fields as equals, so equal selfies always hash alike.
        return this.isThereValidFace.hashCode() + (this.image.hashCode() * 31);
    }

    public String toString() {
        return "Selfie(image=" + this.image + ", isThereValidFace=" + this.isThereValidFace + ")";
    }
}
