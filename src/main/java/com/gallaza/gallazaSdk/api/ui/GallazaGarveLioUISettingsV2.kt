package com.gallaza.gallazaSdk.api.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * The results screen's settings: whether a spinner shows on the error and on the success result before an
 * immediate redirect.
 */
class GallazaGarveLioUISettingsV2(
    var isShowErrorSpinnerImmediateRedirect: Boolean = false,
    var isShowSuccessSpinnerImmediateRedirect: Boolean = false,
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readByte() != 0.toByte(), parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isShowErrorSpinnerImmediateRedirect) 1 else 0)
        parcel.writeByte(if (isShowSuccessSpinnerImmediateRedirect) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GallazaGarveLioUISettingsV2> {
        override fun createFromParcel(parcel: Parcel) = GallazaGarveLioUISettingsV2(parcel)
        override fun newArray(size: Int) = arrayOfNulls<GallazaGarveLioUISettingsV2>(size)
    }
}
