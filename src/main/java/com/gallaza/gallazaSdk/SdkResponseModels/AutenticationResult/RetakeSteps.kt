/*
 * Parcels the four nullable step flags and reads them back in the fixed order front, back, face,
 * eid, so that order must stay the same on both sides.
 */
package com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult

import android.os.Parcel
import android.os.Parcelable

/**
 * Per-step flags of an identification result (identification/get/result); a missing flag is null.
 */
data class RetakeSteps(
    val front: Boolean?,
    val back: Boolean?,
    val face: Boolean?,
    val eid: Boolean?
) : Parcelable {
    override fun describeContents(): Int = 0

    // Each flag is one int: -1 null, 0 false, 1 true.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(front, back, face, eid).forEach { dest.writeInt(if (it == null) -1 else if (it) 1 else 0) }
    }

    class Creator : Parcelable.Creator<RetakeSteps> {
        override fun createFromParcel(source: Parcel): RetakeSteps {
            val values = List(4) {
                // Any int other than -1 or 1 reads as false, not just 0.
                when (source.readInt()) {
                    -1 -> null
                    1 -> true
                    else -> false
                }
            }
            return RetakeSteps(values[0], values[1], values[2], values[3])
        }

        override fun newArray(size: Int): Array<RetakeSteps?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android looks up this static CREATOR field to unparcel the class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RetakeSteps> = Creator()
    }
}
