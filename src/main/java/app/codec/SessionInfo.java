/*
 * Parcelable holding a header, two strings and several arrays; writeToParcel writes them as
 * numbered fields 1 to 7 between the g9.h_2.A and g9.h_2.C calls, and SessionInfoCreator supplies
 * CREATOR.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

public final class SessionInfo extends h8.a_2 {
    public static final Parcelable.Creator<SessionInfo> CREATOR = new SessionInfoCreator();
    public final Header header;
    public final String firstText;
    public final String secondText;
    public final NamedCodeParcel[] namedCodes;
    public final Item[] items;
    public final String[] strings;
    public final IntArrayParcelable[] intArrays;

    public SessionInfo(Header header, String firstText, String secondText, NamedCodeParcel[] namedCodes, Item[] items, String[] strings, IntArrayParcelable[] intArrays) {
        this.header = header;
        this.firstText = firstText;
        this.secondText = secondText;
        this.namedCodes = namedCodes;
        this.items = items;
        this.strings = strings;
        this.intArrays = intArrays;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // headerStart from A is handed to C after field 7, so every field must be written between
        // these two calls.
        int headerStart = g9.h_2.A(parcel, 20293);
        g9.h_2.u(parcel, 1, this.header, flags);
        g9.h_2.v(parcel, 2, this.firstText);
        g9.h_2.v(parcel, 3, this.secondText);
        // Fields 4, 5 and 7 are parcelable arrays written with flags; field 6 is a plain string
        // array written without them.
        g9.h_2.y(parcel, 4, this.namedCodes, flags);
        g9.h_2.y(parcel, 5, this.items, flags);
        g9.h_2.w(parcel, 6, this.strings);
        g9.h_2.y(parcel, 7, this.intArrays, flags);
        g9.h_2.C(parcel, headerStart);
    }
}
