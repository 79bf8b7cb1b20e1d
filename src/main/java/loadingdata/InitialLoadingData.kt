/*
 * Carries document flows, partner info, a country list and an optional country code between
 * Android components as a Parcelable. writeToParcel and InitialLoadingDataCreator.createFromParcel
 * share one hand-written layout that must stay in step: a count and then each document flow, the
 * partner info, a count and then each country, and last a presence flag followed by the country
 * code when present. equals, hashCode and toString are written out over the same four properties.
 */
package loadingdata

import android.os.Parcel
import android.os.Parcelable
import com.gallaza.gallazaSdk.core.domain.models.CountryCode
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import app.country.CountryItem
import app.flow4.DocumentFlow

data class InitialLoadingData(
    var documentTypes: ArrayList<DocumentFlow>,
    val partnerInfo: PartnerInfo,
    val countriesList: ArrayList<CountryItem>,
    val countryByIp: CountryCode?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Each list is preceded by its size so the reader knows how many elements follow; an empty
        // list writes just 0.
        out.writeInt(documentTypes.size)
        documentTypes.forEach {
            it.writeToParcel(out, flags)
        }
        partnerInfo.writeToParcel(out, flags)

        out.writeInt(countriesList.size)
        countriesList.forEach { it.writeToParcel(out, flags) }

        // The flag 0 marks a missing country code and 1 marks one that follows, since null cannot
        // be passed through writeToParcel.
        if (countryByIp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            countryByIp.writeToParcel(out, flags)
        }
    }

    class InitialLoadingDataCreator : Parcelable.Creator<InitialLoadingData> {
        override fun createFromParcel(parcel: Parcel): InitialLoadingData {
            val documentTypeSize = parcel.readInt()
            val documentTypes = ArrayList<DocumentFlow>(documentTypeSize)
            // Each element is read with the CREATOR of its own type, in the same order the writer
            // used.
            repeat(documentTypeSize) { documentTypes.add(DocumentFlow.CREATOR.createFromParcel(parcel)) }

            val partnerInfo = PartnerInfo.CREATOR.createFromParcel(parcel)

            val countriesListSize = parcel.readInt()
            val countriesList = ArrayList<CountryItem>(countriesListSize)
            repeat(countriesListSize) { countriesList.add(CountryItem.CREATOR.createFromParcel(parcel)) }

            // Named arguments are evaluated in the order written, so the presence flag is read
            // only after both lists and the partner info, which matches the write order.
            return InitialLoadingData(
                documentTypes = documentTypes,
                partnerInfo = partnerInfo,
                countriesList = countriesList,
                countryByIp = if (parcel.readInt() == 0) null else CountryCode.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<InitialLoadingData?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InitialLoadingData) return false

        if (documentTypes != other.documentTypes) return false
        if (partnerInfo != other.partnerInfo) return false
        if (countriesList != other.countriesList) return false
        if (countryByIp != other.countryByIp) return false

        return true
    }

    /**
     * Combines the four property hashes with the multiplier 31 in declaration order, while equals
     * compares the same four; a null countryByIp contributes 0.
     */
    override fun hashCode(): Int {
        var result = documentTypes.hashCode()
        result = 31 * result + partnerInfo.hashCode()
        result = 31 * result + countriesList.hashCode()
        result = 31 * result + (countryByIp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "InitialLoadingDataViewModel(documentTypes=" + documentTypes + ", partnerInfo=" + partnerInfo +
            ", countriesList=" + countriesList + ", countryByIp=" + countryByIp + ")"

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<InitialLoadingData> = InitialLoadingDataCreator()
    }
}
