/*
 * Rebuilds a ConfigData from a Parcel by reading tagged fields up to the end position from
 * h8.b_2.u, dispatching each on its id, then checking the end with h8.b_2.k and constructing the
 * object.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConfigDataCreator implements Parcelable.Creator<ConfigData> {
    @Override // android.os.Parcelable.Creator
    public final ConfigData createFromParcel(Parcel parcel) {
        int end = h8.b_2.u(parcel);
        // Defaults cover fields absent from the parcel: zero ints, false flag, null text; a
        // repeated id keeps its last value.
        int first = 0;
        boolean flag = false;
        String text = null;
        int second = 0;
        int third = 0;
        int fourth = 0;
        int fifth = 0;
        int sixth = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits as the field id, while the full int goes to
            // the readers; for example 0x00030008 selects case 8.
            switch ((char) readInt) {
                case 2:
                    first = h8.b_2.p(parcel, readInt);
                    break;
                case 3:
                    second = h8.b_2.p(parcel, readInt);
                    break;
                case 4:
                    third = h8.b_2.p(parcel, readInt);
                    break;
                case 5:
                    fourth = h8.b_2.p(parcel, readInt);
                    break;
                case 6:
                    fifth = h8.b_2.p(parcel, readInt);
                    break;
                case 7:
                    sixth = h8.b_2.p(parcel, readInt);
                    break;
                case 8:
                    flag = h8.b_2.l(parcel, readInt);
                    break;
                case 9:
                    text = h8.b_2.f(parcel, readInt);
                    break;
                default:
                    // Unrecognized ids, including 1, are skipped through h8.b_2.t instead of
                    // ending the loop.
                    h8.b_2.t(parcel, readInt);
                    break;
            }
        }
        h8.b_2.k(parcel, end);
        // Argument order differs from case order: the six ints come first, then the flag and the
        // text.
        return new ConfigData(first, second, third, fourth, fifth, sixth, flag, text);
    }

    @Override // android.os.Parcelable.Creator
    public final ConfigData[] newArray(int size) {
        return new ConfigData[size];
    }
}
