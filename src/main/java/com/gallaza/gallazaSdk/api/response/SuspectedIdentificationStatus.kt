/*
 * Parcels the two suspicion flags as ints, auto first. The same fields are also written inline
 * inside GallazaIdentificationResult's parcel.
 */
package com.gallaza.gallazaSdk.api.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Whether the automatic check or the manual review marked the identification as suspected.
 */
data class SuspectedIdentificationStatus(
    val autoSuspected: Boolean = false,
    val manualSuspected: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (autoSuspected) 1 else 0)
        dest.writeInt(if (manualSuspected) 1 else 0)
    }

    class Creator : Parcelable.Creator<SuspectedIdentificationStatus> {
        /**
         * Arguments are evaluated left to right, so the first int read becomes autoSuspected, and
         * any value but 1 reads as false.
         */
        override fun createFromParcel(source: Parcel): SuspectedIdentificationStatus =
            SuspectedIdentificationStatus(source.readInt() == 1, source.readInt() == 1)

        override fun newArray(size: Int): Array<SuspectedIdentificationStatus?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Static so Android and GallazaIdentificationResult can reach it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SuspectedIdentificationStatus> = Creator()
    }
}
