package app.country

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

/**
 * A country as the pickers list it: ISO 3166 alpha-2 code, shown name, dial code ("+44"), flag
 * drawable, and the prefix shown in bold before the name where the list asks for it.
 * Parcelled by hand, fields in constructor order.
 */
data class CountryItem(
    @JvmField val countryCode: String,
    val name: String,
    val dialCode: String,
    @DrawableRes val flag: Int,
    val boldPrefix: String
) : Parcelable {

    val code: String get() = countryCode
    val flagResId: Int get() = flag
    val flagResource: Int get() = flag

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryCode)
        out.writeString(name)
        out.writeString(dialCode)
        out.writeInt(flag)
        out.writeString(boldPrefix)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CountryItem> {
            override fun createFromParcel(parcel: Parcel) = CountryItem(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<CountryItem>(size)
        }
    }
}
