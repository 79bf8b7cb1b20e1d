/*
 * Mutable version number and enabled flag, written to a Parcel under tags 2 and 3, with equality
 * and hashing over both fields.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class IntBoolParcelable extends h8.a_2 {
    public static final Parcelable.Creator<IntBoolParcelable> CREATOR = new ContinueAction();

    public int version;

    public boolean enabled;

    /**
     * Leaves version 0 and enabled false until they are set directly or through the two-argument
     * constructor.
     */
    public IntBoolParcelable() {
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once; null or any other type returns false.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntBoolParcelable)) {
            return false;
        }
        IntBoolParcelable intBoolParcelable = (IntBoolParcelable) obj;
        return this.version == intBoolParcelable.version && g8.m_2.a(Boolean.valueOf(this.enabled), Boolean.valueOf(intBoolParcelable.enabled));
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode over the boxed version and flag, the same two fields that equals reads.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.version), Boolean.valueOf(this.enabled)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = g9.h_2.A(parcel, 20293);
        g9.h_2.p(parcel, 2, this.version);
        g9.h_2.j(parcel, 3, this.enabled);
        g9.h_2.C(parcel, header);
    }

    public IntBoolParcelable(int version, boolean enabled) {
        this.version = version;
        this.enabled = enabled;
    }
}
