package liveness

import android.os.Parcel
import android.os.Parcelable

/**
 * Three switches of the liveness check that the host sets through the UI settings builder. Their
 * names were lost and no code reads them; they only travel with the settings.
 */
class IdenfyLivenessSettings(
    val first: Boolean,
    val second: Boolean,
    val third: Boolean,
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte(), parcel.readByte() != 0.toByte(), parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (first) 1 else 0)
        parcel.writeByte(if (second) 1 else 0)
        parcel.writeByte(if (third) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<IdenfyLivenessSettings> {
        override fun createFromParcel(parcel: Parcel) = IdenfyLivenessSettings(parcel)
        override fun newArray(size: Int) = arrayOfNulls<IdenfyLivenessSettings>(size)
    }
}
