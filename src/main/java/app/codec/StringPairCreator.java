/*
 * Reads a StringPair from a Parcel: field 1 becomes first, field 2 second, other ids are skipped,
 * and the end position is checked before construction.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairCreator implements Parcelable.Creator<StringPair> {
    @Override // android.os.Parcelable.Creator
    public final StringPair createFromParcel(Parcel parcel) {
        int end = h8.b_2.u(parcel);
        // Both stay null when their field is absent; a repeated id keeps the last value read.
        String second = null;
        String first = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    h8.b_2.t(parcel, readInt);
                } else {
                    second = h8.b_2.f(parcel, readInt);
                }
            } else {
                first = h8.b_2.f(parcel, readInt);
            }
        }
        h8.b_2.k(parcel, end);
        return new StringPair(first, second);
    }

    @Override // android.os.Parcelable.Creator
    public final StringPair[] newArray(int size) {
        return new StringPair[size];
    }
}
