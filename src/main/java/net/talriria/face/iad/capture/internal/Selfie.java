/*
 * Pairs a JPEG frame with its face-check verdict; ordering and getTimestamp both use the image's
 * compression timestamp.
 */
package net.talriria.face.iad.capture.internal;

import xo.Intrinsics;

public final class Selfie implements Timestamped, Comparable {
    public final InternalJpeg image;
    public final FaceCheckResult isThereValidFace;

    public Selfie(InternalJpeg jpegImage, FaceCheckResult faceCheckResult) {
        Intrinsics.f(jpegImage, "image");
        Intrinsics.f(faceCheckResult, "isThereValidFace");
        this.image = jpegImage;
        this.isThereValidFace = faceCheckResult;
    }

    public final InternalJpeg getImage() {
        return this.image;
    }

    /**
     * Subtracts the other's timestamp and casts to int: 1500 against 1000 gives 500, so the later
     * selfie sorts after; differences beyond int range wrap and can flip the sign.
     */
    @Override
    public final int compareTo(Object obj) {
        Timestamped other = (Timestamped) obj;
        Intrinsics.f(other, "other");
        return (int) (this.image.getCompressionTimestamp() - other.getTimestamp());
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
        // Selfies with the same image but different verdicts, such as Unknown and Yes, are not
        // equal.
        return this.isThereValidFace == selfie.isThereValidFace;
    }

    @Override
    public final long getTimestamp() {
        return this.image.getCompressionTimestamp();
    }

    public int hashCode() {
        return this.isThereValidFace.hashCode() + (this.image.hashCode() * 31);
    }

    public String toString() {
        return "Selfie(image=" + this.image + ", isThereValidFace=" + this.isThereValidFace + ")";
    }
}
