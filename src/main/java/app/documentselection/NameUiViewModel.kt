package app.documentselection

import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import android.text.Spanned

/**
 * The name a document type shows in the selection list: a text given by the backend for a custom
 * type, or the SDK's own title of a known type (whose strings may carry HTML marks).
 */
sealed class NameUiViewModel : Parcelable {

    override fun describeContents(): Int = 0

    data class Text(val text: String) : NameUiViewModel() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(TEXT)
            out.writeString(text)
        }
    }

    data class DocumentInfo(val title: String) : NameUiViewModel() {
        val toHTML: Spanned get() = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(DOCUMENT_INFO)
            out.writeString(title)
        }
    }

    companion object {
        private const val TEXT = 0
        private const val DOCUMENT_INFO = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<NameUiViewModel> {
            override fun createFromParcel(parcel: Parcel): NameUiViewModel =
                if (parcel.readInt() == TEXT) Text(parcel.readString()!!) else DocumentInfo(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<NameUiViewModel>(size)
        }
    }
}
