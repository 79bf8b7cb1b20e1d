/*
 * Rebuilds a SessionInfo from a parcel. It reads the object header to learn where the object ends,
 * then reads field headers until that end, decoding each known id into a local. Ids it does not
 * know are skipped. It then checks that reading stopped exactly at the end before calling the
 * constructor.
 */
package app.codec;

/**
 * Reads a SessionInfo back, fields 1 to 7 as its writeToParcel writes them.
 */
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionInfoCreator implements Parcelable.Creator<SessionInfo> {
    @Override
    public SessionInfo createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field that never appears stays null, so an object with no fields gives a SessionInfo
        // of all nulls.
        Header sessionHeader = null;
        String firstText = null;
        String secondText = null;
        NamedCodeParcel[] namedCodes = null;
        Item[] items = null;
        String[] strings = null;
        IntArrayParcelable[] intArrays = null;
        // If an id appears twice, the later value overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            // The same header goes on to each reader, which uses the field's size stored in it.
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    sessionHeader = SafeParcelReader.createParcelable(parcel, header, Header.CREATOR);
                    break;
                case 2:
                    firstText = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    secondText = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    namedCodes = SafeParcelReader.createTypedArray(parcel, header, NamedCodeParcel.CREATOR);
                    break;
                case 5:
                    items = SafeParcelReader.createTypedArray(parcel, header, Item.CREATOR);
                    break;
                case 6:
                    strings = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 7:
                    intArrays = SafeParcelReader.createTypedArray(parcel, header, IntArrayParcelable.CREATOR);
                    break;
                default:
                    // A skipped field is passed over by its stated size, so extra fields do not
                    // break the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the position is not exactly at end, for example when a field read more or less
        // than its size.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SessionInfo(sessionHeader, firstText, secondText, namedCodes, items, strings, intArrays);
    }

    @Override
    public SessionInfo[] newArray(int size) {
        return new SessionInfo[size];
    }
}
