/*
 * Pairs a document type enum with its name view model and makes the pair parcelable. The enum is
 * written as its name string and restored through valueOf, and the view model follows as a nested
 * parcelable. The creator reads both in that same order.
 */
package app.flow4

import android.os.Parcel
import android.os.Parcelable

import app.documentselection.NameUiViewModel

import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum

data class DocumentTypeData(
    val enum:DocumentTypeEnum,
    val nameUIViewModel: NameUiViewModel
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(enum.name)
        dest.writeParcelable(nameUIViewModel,flags)
    }

    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<DocumentTypeData> = DocumentTypeDataCreator()
    }

    class DocumentTypeDataCreator : Parcelable.Creator<DocumentTypeData>{
        override fun createFromParcel(parcel: Parcel): DocumentTypeData {
            // valueOf throws IllegalArgumentException if the stored name matches no constant, and
            // each !! throws on a null string or a null view model.
            return DocumentTypeData(
                DocumentTypeEnum.valueOf(parcel.readString()!!),
                parcel.readParcelable(DocumentTypeData::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<out DocumentTypeData?> {
            return arrayOfNulls(size)

        }

    }

}
