/*
 * Parcels the frame-visibility choice as a leading tag int, 0 for hidden everywhere and 1 for
 * hidden per country, and writes the map after the tag in the per-country case. CREATOR reads the
 * tag and rebuilds the matching case.
 */
package com.gallaza.gallazaSdk.api.models

import android.os.Parcel
import android.os.Parcelable
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum

/** Where the document camera hides its document frame; without this setting the frame shows. */
sealed class DocumentCameraFrameVisibility : Parcelable {

    override fun describeContents(): Int = 0

    object HiddenForAllCountriesAndDocumentTypes : DocumentCameraFrameVisibility() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(0)
        }
    }

    /** Hidden for the document types listed under each country code (ISO alpha-2). */
    class HiddenForSpecificCountriesAndDocumentTypes(
        private val countryDocumentMap: Map<String, List<DocumentTypeEnum>>?
    ) : DocumentCameraFrameVisibility() {

        fun getCountryDocumentMap(): Map<String, List<DocumentTypeEnum>>? = countryDocumentMap

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
            val map = countryDocumentMap
            // The int -1 marks a null map, so a null map and an empty map read back differently.
            // For example, one country with two types writes 1, 1, the code, then a list of two
            // names.
            out.writeInt(map?.size ?: -1)
            map?.forEach { (country, types) ->
                out.writeString(country)
                // Document types go by enum name, and the reader turns them back with valueOf,
                // which throws on a name the enum lacks.
                out.writeStringList(types.map { it.name })
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentCameraFrameVisibility> {
            override fun createFromParcel(parcel: Parcel): DocumentCameraFrameVisibility {
                // Returns the single object, so the hidden-everywhere case keeps its identity
                // after unparcelling. Any tag other than 0 reads as the per-country case.
                if (parcel.readInt() == 0) return HiddenForAllCountriesAndDocumentTypes
                val size = parcel.readInt()
                val map = if (size < 0) null else (0 until size).associate {
                    parcel.readString()!! to parcel.createStringArrayList()!!.map { name -> DocumentTypeEnum.valueOf(name) }
                }
                return HiddenForSpecificCountriesAndDocumentTypes(map)
            }

            override fun newArray(size: Int) = arrayOfNulls<DocumentCameraFrameVisibility>(size)
        }
    }
}
