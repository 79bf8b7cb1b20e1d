/*
 * Carries a tag and an error message; Moshi maps them by their JSON names, and Parcelable lets the
 * object pass between Android components.
 */
package com.gallaza.gallazaSdk.garvelio.domain.models

import com.squareup.moshi.Json

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.ErrorMessage

@Keep
class MismatchMessage(tag: String? = null, message: ErrorMessage? = null) : Parcelable {
    @Json(name = "tag")
    var tag: String? = tag

    @Json(name = "message")
    var message: ErrorMessage? = message

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        // The write order, tag string then message parcelable, must match the read order in
        // createFromParcel, or fields come back wrong.
        dest.writeParcelable(message, flags)
    }

    companion object CREATOR : Parcelable.Creator<MismatchMessage> {
        override fun createFromParcel(parcel: Parcel): MismatchMessage {
            return MismatchMessage(
                parcel.readString(),
                parcel.readParcelable(MismatchMessage::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<MismatchMessage?> {
            return arrayOfNulls(size)
        }
    }
}
