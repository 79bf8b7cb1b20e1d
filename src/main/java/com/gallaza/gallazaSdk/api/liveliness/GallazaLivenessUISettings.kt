package com.gallaza.gallazaSdk.api.liveliness

import android.os.Parcel
import android.os.Parcelable

/**
 * The integrator's look of the liveness screens, handed to the liveness SDK's customisation.
 * It holds no values yet: nothing in the app sets or reads any.
 */
class GallazaLivenessUISettings() : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GallazaLivenessUISettings> {
            override fun createFromParcel(parcel: Parcel) = GallazaLivenessUISettings()
            override fun newArray(size: Int) = arrayOfNulls<GallazaLivenessUISettings>(size)
        }
    }
}
