package app.codec;

/**
 * The calendar event that a BarcodeResult may hold. Its own fields are not in the repository.
 */
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CalendarEventRecord extends h8.a_2 {
    /** Reads one object; its fields are skipped. */
    public static final Parcelable.Creator<CalendarEventRecord> CREATOR = new Parcelable.Creator<CalendarEventRecord>() {
        @Override
        public CalendarEventRecord createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new CalendarEventRecord();
        }

        @Override
        public CalendarEventRecord[] newArray(int size) {
            return new CalendarEventRecord[size];
        }
    };

    /** Writes an object without fields. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
