package app.codec;

/**
 * An address of a BarcodeRecord (fields 6 and 7). Its own fields are not in the repository.
 */
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AddressParcel extends h8.a_2 {
    /** Reads one object; its fields are skipped. */
    public static final Parcelable.Creator<AddressParcel> CREATOR = new Parcelable.Creator<AddressParcel>() {
        @Override
        public AddressParcel createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new AddressParcel();
        }

        @Override
        public AddressParcel[] newArray(int size) {
            return new AddressParcel[size];
        }
    };

    /** Writes an object without fields. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
