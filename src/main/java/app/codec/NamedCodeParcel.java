/*
 * Parcelable carrying an int code and a String name. writeToParcel writes them as numbered fields
 * 1 and 2 inside a header block, and CREATOR supplies the reading side.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelableBase;
import parcelwriters.ParcelWriter;

public final class NamedCodeParcel extends ParcelableBase {
    public static final Parcelable.Creator<NamedCodeParcel> CREATOR = new RecordCreator();
    public final int code;
    public final String name;

    public NamedCodeParcel(int code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.code);
        ParcelWriter.writeString(parcel, 2, this.name);
        // finishHeader receives the position returned by beginHeader, so the block closes around
        // exactly these two fields.
        ParcelWriter.finishHeader(parcel, header);
    }
}
