// The shrunk name of Play services' SafeParcelReader (its members shrunk too); hands on to the served one.
package h8;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class b_2 {
    private b_2() {
    }

    public static String f(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static String[] g(Parcel parcel, int header) {
        return SafeParcelReader.createStringArray(parcel, header);
    }

    public static void k(Parcel parcel, int end) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static boolean l(Parcel parcel, int header) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static int p(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static void t(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static int u(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }
}
