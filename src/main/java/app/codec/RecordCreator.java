/*
 * Parcelable.Creator that rebuilds a NamedCodeParcel from a tagged parcel object. It reads fields
 * until the end position from the header: an int for id 1, a string for id 2, and any other id
 * skipped.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import parcels.ParcelReader;

public final class RecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readObjectHeader = ParcelReader.readObjectHeader(parcel);
        String text = null;
        int code = 0;
        while (parcel.dataPosition() < readObjectHeader) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            // Casting to char keeps the low 16 bits of the field header as the id. A missing field
            // leaves code 0 or text null, and a repeated id keeps its last value.
            if (c == 1) {
                code = ParcelReader.readInt(parcel, readInt);
            } else if (c != 2) {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                text = ParcelReader.readString(parcel, readInt);
            }
        }
        ParcelReader.checkObjectEnd(parcel, readObjectHeader);
        return new NamedCodeParcel(code, text);
    }

    @Override
    public final Object[] newArray(int i) {
        return new NamedCodeParcel[i];
    }
}
