/*
 * Rebuilds a BarcodeRecord from a safe-parcel. The object header gives the end position, and the
 * loop reads one field header at a time, dispatching on its field id. Fields 1 to 5 are strings
 * and 6 to 7 are AddressParcel objects read through that class's creator. Any other id is skipped.
 */
package app.codec;

/**
 * Reads a BarcodeRecord back: five texts (fields 1 to 5) and two addresses (6 and 7).
 */
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BarcodeRecordCreator implements Parcelable.Creator<BarcodeRecord> {
    @Override
    public BarcodeRecord createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Every field starts as null, so one absent from the parcel stays null in the record; a
        // parcel holding only fields 1 and 6 gives a record with just title and primaryAddress
        // set.
        String title = null;
        String firstName = null;
        String lastName = null;
        String organization = null;
        String email = null;
        AddressParcel primaryAddress = null;
        AddressParcel secondaryAddress = null;
        // Each read advances the position past its field, so the loop ends once it reaches end.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The header packs the field id with the field's size; the readers take the whole
            // header so they know how far to read.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    // A field id that appears twice is simply assigned again, so the later value
                    // wins.
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    firstName = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    lastName = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    organization = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    email = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    primaryAddress = SafeParcelReader.createParcelable(parcel, header, AddressParcel.CREATOR);
                    break;
                case 7:
                    secondaryAddress = SafeParcelReader.createParcelable(parcel, header, AddressParcel.CREATOR);
                    break;
                // Unknown ids are stepped over by their size, so a parcel with extra fields still
                // reads.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms reading stopped exactly at the object's end before the record is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BarcodeRecord(title, firstName, lastName, organization, email, primaryAddress, secondaryAddress);
    }

    @Override
    public BarcodeRecord[] newArray(int size) {
        return new BarcodeRecord[size];
    }
}
