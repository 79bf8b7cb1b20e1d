/*
 * Parcels the three statuses in a fixed order: the auto and manual statuses by enum name, then the
 * suspected status's own fields written directly. The Creator reads those fields back through
 * SuspectedIdentificationStatus.CREATOR.
 */
package com.gallaza.gallazaSdk.api.response

import android.os.Parcel
import android.os.Parcelable

/**
 * The identification's result, returned to the host app in the GALLAZA_IDENTIFICATION_RESULT extra.
 */
data class GallazaIdentificationResult(
    val autoIdentificationStatus: AutoIdentificationStatus,
    val manualIdentificationStatus: ManualIdentificationStatus,
    val suspectedIdentificationStatus: SuspectedIdentificationStatus
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(autoIdentificationStatus.name)
        dest.writeString(manualIdentificationStatus.name)
        // Written inline rather than with writeParcelable, so no class name comes before it, and
        // it must be read with that class's CREATOR at this exact point.
        suspectedIdentificationStatus.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<GallazaIdentificationResult> {
        /**
         * A null or unknown name makes this throw.
         */
        override fun createFromParcel(source: Parcel): GallazaIdentificationResult = GallazaIdentificationResult(
            AutoIdentificationStatus.valueOf(source.readString()!!),
            ManualIdentificationStatus.valueOf(source.readString()!!),
            SuspectedIdentificationStatus.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<GallazaIdentificationResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GallazaIdentificationResult> = Creator()
    }
}
