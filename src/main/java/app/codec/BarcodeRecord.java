/*
 * An immutable record holding a title, name parts, organization, email and two addresses, which
 * writes itself into a Parcel as a tagged object. Each value goes under its own id, 1 to 7,
 * between beginObjectHeader and finishObjectHeader. Reading it back goes through the
 * BarcodeRecordCreator held in CREATOR.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;
import parcels.ParcelBase;
import writers.ParcelWriter;

public final class BarcodeRecord extends ParcelBase {
    /**
     * Parcelable needs this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<BarcodeRecord> CREATOR = new BarcodeRecordCreator();
    public final String title;
    public final String firstName;
    public final String lastName;
    public final String organization;
    public final String email;
    public final AddressParcel primaryAddress;
    public final AddressParcel secondaryAddress;

    public BarcodeRecord(String title, String firstName, String lastName, String organization, String email, AddressParcel primaryAddress, AddressParcel secondaryAddress) {
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.organization = organization;
        this.email = email;
        this.primaryAddress = primaryAddress;
        this.secondaryAddress = secondaryAddress;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must be passed to finishObjectHeader after the last field;
        // the 20293 is kept exactly as given.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Ids 1 to 7 set the layout, so changing or reusing one changes what a reader finds under
        // that id.
        ParcelWriter.writeString(parcel, 1, this.title);
        ParcelWriter.writeString(parcel, 2, this.firstName);
        ParcelWriter.writeString(parcel, 3, this.lastName);
        ParcelWriter.writeString(parcel, 4, this.organization);
        ParcelWriter.writeString(parcel, 5, this.email);
        // The flags argument i is passed on unchanged to both nested AddressParcel writes.
        ParcelWriter.writeParcelable(parcel, 6, this.primaryAddress, i);
        ParcelWriter.writeParcelable(parcel, 7, this.secondaryAddress, i);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
