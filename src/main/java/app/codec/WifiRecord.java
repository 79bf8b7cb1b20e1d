package app.codec;

/**
 * The Wi-Fi network that a BarcodeResult may hold. Its own fields are not in the repository.
 */
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class WifiRecord extends h8.a_2 {
    /** Reads one object; its fields are skipped. */
    public static final Parcelable.Creator<WifiRecord> CREATOR = new Parcelable.Creator<WifiRecord>() {
        @Override
        public WifiRecord createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new WifiRecord();
        }

        @Override
        public WifiRecord[] newArray(int size) {
            return new WifiRecord[size];
        }
    };

    /** Writes an object without fields. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
