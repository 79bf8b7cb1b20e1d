/*
 * Rebuilds an IntArrayParcelable from a Parcel by reading tagged entries until the data position
 * reaches the end offset from h8.b_2.u.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

public final class IhParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = h8.b_2.u(parcel);
        String[] strArr = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the header's low 16 bits pick the field: 1 sets the code, 2 sets the names, and
            // a tag never read leaves 0 or null.
            char c = (char) header;
            if (c != 1) {
                if (c != 2) {
                    h8.b_2.t(parcel, header);
                } else {
                    strArr = h8.b_2.g(parcel, header);
                }
            } else {
                i = h8.b_2.p(parcel, header);
            }
        }
        h8.b_2.k(parcel, end);
        return new IntArrayParcelable(i, strArr);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntArrayParcelable[i];
    }
}
