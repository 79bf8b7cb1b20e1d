package com.gallaza.gallazaSdk.api.liveliness

import android.os.Parcel
import android.os.Parcelable

/**
 * The integrator's look of the liveness screens, handed to the liveness SDK's customisation.
 * It holds only the dark-mode look the host may set; it is not parcelled.
 */
class GallazaLivenessUISettings() : Parcelable {
    /** The liveness SDK's look in dark mode, set by the host (not parcelled); null keeps the SDK's dimming. */
    var livenessCustomDarkUISettings: com.jalvolia.sdk.JalvoLiaCustomization? = null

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
