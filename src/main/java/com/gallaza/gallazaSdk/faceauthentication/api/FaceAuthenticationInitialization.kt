/*
 * Bundles the options a host app supplies to start face authentication as a Parcelable. The parcel
 * holds the nullable token, then the two flags as one byte each, then the UI settings' bytes with
 * no marker before them, and the parcel constructor reads them back in that sequence.
 */
package com.gallaza.gallazaSdk.faceauthentication.api

import android.os.Parcel
import android.os.Parcelable

/** What the host passes to start face authentication: the face-authentication token and its options. */
class FaceAuthenticationInitialization(
    var faceAuthenticationToken: String? = null,
    var isFaceAuthentication: Boolean = false,
    var withImmediateRedirect: Boolean = false,
    var gallazaFaceAuthUISettings: GallazaFaceAuthUISettings = GallazaFaceAuthUISettings(),
) : Parcelable {
    /**
     * Any non-zero byte reads as true, and the settings constructor must come last because it
     * consumes the bytes written after the flags.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        GallazaFaceAuthUISettings(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(faceAuthenticationToken)
        parcel.writeByte(if (isFaceAuthentication) 1 else 0)
        parcel.writeByte(if (withImmediateRedirect) 1 else 0)
        gallazaFaceAuthUISettings.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FaceAuthenticationInitialization> {
        override fun createFromParcel(parcel: Parcel) = FaceAuthenticationInitialization(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FaceAuthenticationInitialization>(size)
    }
}
