/*
 * Carries the automatic, manual and suspected identification statuses as one Parcelable value.
 * writeToParcel and createFromParcel must keep the same field order, because the parcel holds
 * values by position and not by key.
 */
package com.gallaza.gallazaSdk.garvelio.data.models

import android.os.Parcel
import android.os.Parcelable
import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.gallaza.gallazaSdk.api.response.SuspectedIdentificationStatus

/**
 * All three statuses are non-null. Each must be set before parceling. Parcelled by hand: the two
 * statuses by name, then the suspected flags.
 */
data class InternalGallazaIdentificationResult(
    val autoIdentificationStatus: AutoIdentificationStatus,
    val manualIdentificationStatus: InternalManualIdentificationStatus,
    val suspectedIdentificationStatus: SuspectedIdentificationStatus
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(autoIdentificationStatus.name)
        out.writeString(manualIdentificationStatus.name)
        suspectedIdentificationStatus.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<InternalGallazaIdentificationResult> {
        /**
         * Each enum is rebuilt from its name with valueOf. A null string fails at the !! and an
         * unknown name makes valueOf throw. The suspected part is read as two ints in constructor
         * order, where 1 means true and any other value means false.
         * SuspectedIdentificationStatus.writeToParcel must therefore write exactly those two ints.
         */
        override fun createFromParcel(parcel: Parcel) = InternalGallazaIdentificationResult(
            AutoIdentificationStatus.valueOf(parcel.readString()!!),
            InternalManualIdentificationStatus.valueOf(parcel.readString()!!),
            SuspectedIdentificationStatus(parcel.readInt() == 1, parcel.readInt() == 1),
        )

        override fun newArray(size: Int): Array<InternalGallazaIdentificationResult?> = arrayOfNulls(size)
    }
}
