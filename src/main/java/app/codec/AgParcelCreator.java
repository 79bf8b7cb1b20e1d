/*
 * Rebuilds a TwoStringParcelable from a Parcel by reading tagged entries until the data position
 * reaches the end offset from h8.b_2.u.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

public final class AgParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = h8.b_2.u(parcel);
        int i = 0;
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the tag: 2 and 3 fill the two
            // strings, 4 fills the int, and a tag never seen leaves its field null or 0.
            switch ((char) header) {
                case 2:
                    str = h8.b_2.f(parcel, header);
                    break;
                case 3:
                    str2 = h8.b_2.f(parcel, header);
                    break;
                case 4:
                    i = h8.b_2.p(parcel, header);
                    break;
                default:
                    h8.b_2.t(parcel, header);
                    break;
            }
        }
        h8.b_2.k(parcel, end);
        return new TwoStringParcelable(i, str, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TwoStringParcelable[i];
    }
}
