package com.gallaza.gallazaSdk.core.domain.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The geo-IP country kept with the initial loading data; a null country means the lookup was
 * skipped or found nothing.
 */
data class CountryCode(val country: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(country)
    }

    class Creator : Parcelable.Creator<CountryCode> {
        override fun createFromParcel(source: Parcel): CountryCode = CountryCode(source.readString())

        override fun newArray(size: Int): Array<CountryCode?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryCode> = Creator()
    }
}
