/*
 * Wraps one UI flag as a Parcelable, written as a single byte of 1 or 0 and read back as true for
 * any non-zero byte.
 */
package com.gallaza.gallazaSdk.faceauthentication.api

import android.os.Parcel
import android.os.Parcelable

/** Face authentication's UI settings. */
class GallazaFaceAuthUISettings(var skipOnBoardingView: Boolean = false) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte())

    /**
     * FaceAuthenticationInitialization calls this to write inline, so a new field here changes
     * that parcel too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (skipOnBoardingView) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GallazaFaceAuthUISettings> {
        override fun createFromParcel(parcel: Parcel) = GallazaFaceAuthUISettings(parcel)
        override fun newArray(size: Int) = arrayOfNulls<GallazaFaceAuthUISettings>(size)
    }
}
