package app.codec;

/**
 * The options that NativeBarcodeDetectorProxy.detect sends with a frame. Their fields are not in the repository.
 */
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class BarcodeDetectorOptions extends h8.a_2 {
    /** Reads one object; its fields are skipped. */
    public static final Parcelable.Creator<BarcodeDetectorOptions> CREATOR = new Parcelable.Creator<BarcodeDetectorOptions>() {
        @Override
        public BarcodeDetectorOptions createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new BarcodeDetectorOptions();
        }

        @Override
        public BarcodeDetectorOptions[] newArray(int size) {
            return new BarcodeDetectorOptions[size];
        }
    };

    /** Writes an object without fields. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
