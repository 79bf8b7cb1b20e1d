/*
 * Sends the face-authentication status across a Parcel as its enum name and rebuilds it with
 * valueOf.
 */
package com.gallaza.gallazaSdk.api.response

import android.os.Parcel
import android.os.Parcelable

/**
 * The face authentication's result, returned to the host app in the
 * GALLAZA_FACE_AUTHENTICATION_RESULT extra.
 */
data class FaceAuthenticationResult(val faceAuthenticationStatus: FaceAuthenticationStatus) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Because the status goes by name, renaming a FaceAuthenticationStatus entry makes reading
        // an older parcel throw, while reordering the entries does no harm.
        dest.writeString(faceAuthenticationStatus.name)
    }

    class Creator : Parcelable.Creator<FaceAuthenticationResult> {
        override fun createFromParcel(source: Parcel): FaceAuthenticationResult =
            FaceAuthenticationResult(FaceAuthenticationStatus.valueOf(source.readString()!!))

        override fun newArray(size: Int): Array<FaceAuthenticationResult?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Exposed as a static field so Android can find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FaceAuthenticationResult> = Creator()
    }
}
