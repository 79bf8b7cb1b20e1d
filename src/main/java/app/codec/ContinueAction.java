/*
 * Scans fields up to the end that validateObjectHeader returns, taking fields 2 and 3 and skipping
 * the rest. It then checks that the position landed on that end and builds the result.
 */
package app.codec;

/**
 * Reads an IntBoolParcelable back: version (field 2) and enabled (field 3).
 */
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ContinueAction implements Parcelable.Creator<IntBoolParcelable> {
    @Override
    public IntBoolParcelable createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults stand when a field is absent: a parcel holding only field 3 gives version 0.
        int version = 0;
        boolean enabled = false;
        // A repeated field overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Passing over other fields keeps reading aligned on field boundaries.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails when the last field ran past end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntBoolParcelable(version, enabled);
    }

    @Override
    public IntBoolParcelable[] newArray(int size) {
        return new IntBoolParcelable[size];
    }
}
