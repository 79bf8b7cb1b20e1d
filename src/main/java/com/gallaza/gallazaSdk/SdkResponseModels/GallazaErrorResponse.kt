package com.gallaza.gallazaSdk.SdkResponseModels

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Error response object returned by API when it is failed or rejected due specified error
 */
@JsonClass(generateAdapter = true)
class GallazaErrorResponse(
    @field:Json(name = "identifier") var identifier: String? = null,
    @field:Json(name = "message") var message: String? = null,
    @field:Json(name = "bannedIpLocation") var bannedIpLocation: String? = null
) : Parcelable {

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE]
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in Creator.createFromParcel: identifier,
        // message, bannedIpLocation.
        dest.writeString(identifier)
        dest.writeString(message)
        dest.writeString(bannedIpLocation)
    }

    class Creator : Parcelable.Creator<GallazaErrorResponse> {
        override fun createFromParcel(source: Parcel): GallazaErrorResponse {
            // Kotlin evaluates arguments left to right, so the three reads fill identifier,
            // message and bannedIpLocation in the order they were written.
            return GallazaErrorResponse(source.readString(), source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<GallazaErrorResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GallazaErrorResponse> = Creator()
    }
}
