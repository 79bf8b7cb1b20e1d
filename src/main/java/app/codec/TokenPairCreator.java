/*
 * Rebuilds a TokenPair from a field-numbered block. Fields 2 to 6 are read as strings, and fields
 * 7 and 8 are read as ConfigData through ConfigData.CREATOR. Any other number, including 1, goes
 * to the default branch and is skipped. Fields are accepted in any order until the block's end,
 * and the end position is then checked.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class TokenPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String first = null;
        String second = null;
        String third = null;
        String fourth = null;
        String fifth = null;
        ConfigData firstConfig = null;
        // Fields that never appear stay null and are passed to the constructor as null.
        ConfigData secondConfig = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header choose the case, so any higher bits in the header
            // do not change which field is read.
            switch ((char) header) {
                case 2:
                    first = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    second = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    third = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    fourth = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    fifth = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    firstConfig = (ConfigData) ParcelReader.readParcelable(parcel, header, ConfigData.CREATOR);
                    break;
                case 8:
                    secondConfig = (ConfigData) ParcelReader.readParcelable(parcel, header, ConfigData.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field order 2 through 8, with the two ConfigData values last.
        return new TokenPair(first, second, third, fourth, fifth, firstConfig, secondConfig);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TokenPair[size];
    }
}
