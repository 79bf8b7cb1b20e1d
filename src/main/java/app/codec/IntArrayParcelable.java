/*
 * Carries an int code and a string array, written under tags 1 and 2, which IhParcelCreator reads
 * back.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntArrayParcelable extends h8.a_2 {
    public static final Parcelable.Creator<IntArrayParcelable> CREATOR = new IhParcelCreator();

    public final int code;

    public final String[] names;

    public IntArrayParcelable(int code, String[] names) {
        this.code = code;
        this.names = names;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Both field writes sit between g9.h_2.A and g9.h_2.C, which receives A's result.
        int header = g9.h_2.A(parcel, 20293);
        g9.h_2.p(parcel, 1, this.code);
        g9.h_2.w(parcel, 2, this.names);
        g9.h_2.C(parcel, header);
    }
}
