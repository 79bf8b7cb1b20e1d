/*
 * Adds an optional grid and bitmap to a Selfie; FaceImageAnalyzer builds one per streamed frame
 * and per valid-face result, passing null for the bitmap and the last argument.
 */
package net.talriria.face.iad.capture.internal;

import android.graphics.Bitmap;

import java.util.ArrayList;

import xo.Intrinsics;

public final class SelfieWithGrid implements Timestamped, Comparable {

    public final Bitmap bitmap;

    /**
     * FaceImageAnalyzer passes null here when the configuration is not mirrored; stored from an
     * ArrayList but exposed only as Iterable.
     */
    public final Iterable grid;

    public final Selfie selfie;

    /**
     * The emptyPng argument is accepted but not stored; equals, hashCode and toString treat it as
     * always null.
     */
    public SelfieWithGrid(Selfie selfie, ArrayList grid, Bitmap bitmap, AbstractHashable emptyPng) {
        Intrinsics.f(selfie, "selfie");
        this.selfie = selfie;
        this.grid = grid;
        this.bitmap = bitmap;
    }

    public final Iterable getGrid() {
        return this.grid;
    }

    public final Selfie getSelfie() {
        return this.selfie;
    }

    /**
     * Orders by the selfie image's timestamp, casting the difference to int, so gaps beyond int
     * range wrap.
     */
    @Override // java.lang.Comparable
    public final int compareTo(Object o) {
        Timestamped t = (Timestamped) o;
        Intrinsics.f(t, "other");
        return (int) (this.getTimestamp() - t.getTimestamp());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelfieWithGrid)) {
            return false;
        }
        SelfieWithGrid other2 = (SelfieWithGrid) other;
        return Intrinsics.a(this.selfie, other2.selfie) && Intrinsics.a(this.grid, other2.grid) && Intrinsics.a(this.bitmap, other2.bitmap) && Intrinsics.a(null, null) && true;
    }

    @Override // net.talriria.face.iad.capture.internal.Timestamped
    public final long getTimestamp() {
        return this.selfie.getImage().getCompressionTimestamp();
    }

    public int hashCode() {
        int result = this.selfie.hashCode() * 31;
        Iterable grid = this.grid;
        int result2 = (result + (grid == null ? 0 : grid.hashCode())) * 31;
        Bitmap bitmap = this.bitmap;
        // The trailing factor of 31 and the added 0 stand for the unstored emptyPng slot.
        return (result2 + (bitmap == null ? 0 : bitmap.hashCode())) * 31 + 0;
    }

    public String toString() {
        return "SelfieWithGrid(selfie=" + this.selfie + ", grid=" + this.grid + ", bitmap=" + this.bitmap + ", emptyPng=" + ((Object) null) + ")";
    }
}
