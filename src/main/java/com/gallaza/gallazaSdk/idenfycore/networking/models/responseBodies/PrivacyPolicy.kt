package com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies

import com.squareup.moshi.Json as k_2
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Every language code is an optional field. A key missing from the response leaves its field null.
 */
@Keep
class PrivacyPolicy(
    @k_2(name = "en")
    val en: String? = null,
    @k_2(name = "lt")
    val lt: String? = null,
    @k_2(name = "ru")
    val ru: String? = null,
    @k_2(name = "pl")
    val pl: String? = null,
    @k_2(name = "ro")
    val ro: String? = null,
    @k_2(name = "lv")
    val lv: String? = null,
    @k_2(name = "fr")
    val fr: String? = null,
    @k_2(name = "de")
    val de: String? = null,
    @k_2(name = "it")
    val it: String? = null,
    @k_2(name = "sv")
    val sv: String? = null,
    @k_2(name = "es")
    val es: String? = null,
    @k_2(name = "bg")
    val bg: String? = null,
    @k_2(name = "et")
    val et: String? = null,
    @k_2(name = "cs")
    val cs: String? = null,
    @k_2(name = "nl")
    val nl: String? = null,
    @k_2(name = "uk")
    val uk: String? = null,
    @k_2(name = "pt")
    val pt: String? = null,
    @k_2(name = "vi")
    val vi: String? = null,
    @k_2(name = "sk")
    val sk: String? = null,
    @k_2(name = "id")
    val id: String? = null,
    @k_2(name = "hi")
    val hi: String? = null,
    @k_2(name = "th")
    val th: String? = null,
    @k_2(name = "hu")
    val hu: String? = null,
    @k_2(name = "da")
    val da: String? = null,
    @k_2(name = "el")
    val el: String? = null,
    @k_2(name = "hr")
    val hr: String? = null,
    @k_2(name = "no")
    val no: String? = null,
    @k_2(name = "sr")
    val sr: String? = null,
    @k_2(name = "fi")
    val fi: String? = null,
    @k_2(name = "tr")
    val tr: String? = null,
    @k_2(name = "zh")
    val zh: String? = null,
) : Parcelable {

    // Zero is returned because only strings are written, with no file descriptors.
    override fun describeContents() = 0

    // Fields must be written in constructor-parameter order. createFromParcel reads them back by
    // position. Adding or moving a language means changing the constructor, this method and
    // createFromParcel together, at the same index.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // writeString accepts null, and readString returns it as null, so absent translations
            // survive the round trip.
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
         * There are 31 positional readString calls, one per constructor parameter (en first, zh
         * last). The count and order must match writeToParcel, or every later value shifts into
         * the wrong language.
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
