/*
 * Holds one optional privacy-policy text per language code, filled from JSON by Moshi through the
 * @Json keys, and moves it between components as a Parcelable. The parcel format is positional.
 * writeToParcel writes all 31 strings in declaration order, and Creator reads them back in that
 * same order. Adding, removing or reordering a language means changing the constructor, the writes
 * and the reads together.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies

import com.squareup.moshi.Json
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class PrivacyPolicy(
    @Json(name = "en")
    val en: String? = null,
    @Json(name = "lt")
    val lt: String? = null,
    @Json(name = "ru")
    val ru: String? = null,
    @Json(name = "pl")
    val pl: String? = null,
    @Json(name = "ro")
    val ro: String? = null,
    @Json(name = "lv")
    val lv: String? = null,
    @Json(name = "fr")
    val fr: String? = null,
    @Json(name = "de")
    val de: String? = null,
    @Json(name = "it")
    val it: String? = null,
    @Json(name = "sv")
    val sv: String? = null,
    @Json(name = "es")
    val es: String? = null,
    @Json(name = "bg")
    val bg: String? = null,
    @Json(name = "et")
    val et: String? = null,
    @Json(name = "cs")
    val cs: String? = null,
    @Json(name = "nl")
    val nl: String? = null,
    @Json(name = "uk")
    val uk: String? = null,
    @Json(name = "pt")
    val pt: String? = null,
    @Json(name = "vi")
    val vi: String? = null,
    @Json(name = "sk")
    val sk: String? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "hi")
    val hi: String? = null,
    @Json(name = "th")
    val th: String? = null,
    @Json(name = "hu")
    val hu: String? = null,
    @Json(name = "da")
    val da: String? = null,
    @Json(name = "el")
    val el: String? = null,
    @Json(name = "hr")
    val hr: String? = null,
    @Json(name = "no")
    val no: String? = null,
    @Json(name = "sr")
    val sr: String? = null,
    @Json(name = "fi")
    val fi: String? = null,
    @Json(name = "tr")
    val tr: String? = null,
    @Json(name = "zh")
    val zh: String? = null,
) : Parcelable {

    override fun describeContents() = 0

    // Null fields are written as null strings and come back as null. A language missing from the
    // JSON stays null after a round trip.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(en)
            writeString(lt)
            writeString(ru)
            writeString(pl)
            writeString(ro)
            writeString(lv)
            writeString(fr)
            writeString(de)
            writeString(it)
            writeString(sv)
            writeString(es)
            writeString(bg)
            writeString(et)
            writeString(cs)
            writeString(nl)
            writeString(uk)
            writeString(pt)
            writeString(vi)
            writeString(sk)
            writeString(id)
            writeString(hi)
            writeString(th)
            writeString(hu)
            writeString(da)
            writeString(el)
            writeString(hr)
            writeString(no)
            writeString(sr)
            writeString(fi)
            writeString(tr)
            writeString(zh)
        }
    }

    class Creator : Parcelable.Creator<PrivacyPolicy> {
        /**
         * The reads are positional arguments, so the nth readString fills the nth constructor
         * parameter. For example, the 20th read fills id and the 31st fills zh. An extra or
         * missing read shifts every later language by one slot.
         */
        override fun createFromParcel(source: Parcel): PrivacyPolicy =
            PrivacyPolicy(
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString()
            )

        override fun newArray(size: Int): Array<PrivacyPolicy?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrivacyPolicy> = Creator()
    }
}
