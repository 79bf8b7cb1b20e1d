/*
 * Static forwarders: each method passes its arguments unchanged to the SafeParcelReader method of
 * the same name and returns its result. The private constructor means the class is never
 * instantiated.
 */
package app.parcel;

/**
 * Reads the fields of a SafeParcelable; hands on to Play services' SafeParcelReader.
 */
import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelReader {
    private ParcelReader() {
    }

    /**
     * Returns the offset where the object's data ends, which ensureAtEnd needs once every field
     * has been read.
     */
    public static int validateObjectHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static int readInt(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static String createString(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }
}
