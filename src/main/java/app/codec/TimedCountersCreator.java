/*
 * Rebuilds a TimedCounters from a field-numbered block. It reads four int fields and one long
 * field by number, in whatever order they appear, and skips unknown numbers. Afterwards it checks
 * that the block ended where its header said.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class TimedCountersCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        int first = 0;
        long longValue = 0;
        int second = 0;
        int third = 0;
        // Fields that never appear in the parcel keep these zero defaults.
        int fourth = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The (char) cast keeps the low 16 bits of the header as the field number, so a header
            // of 0x00080005 selects case 5.
            switch ((char) header) {
                case 1:
                    first = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    second = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    third = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    fourth = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    longValue = ParcelReader.readLong(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // The long from field 5 is passed first, followed by fields 1 to 4 in number order.
        return new TimedCounters(longValue, first, second, third, fourth);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TimedCounters[size];
    }
}
