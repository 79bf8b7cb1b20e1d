/*
 * Shows each DocumentFlow in uploadDocumentPhotoTypes as a row with a title and an icon.
 * onCreateViewHolder inflates the row layout into a DocumentTypeViewHolder, which finds its views
 * once. onBindViewHolder fills those views from the flow's documentTypeData and gives each row a
 * DocumentTypeClickListener. The listener reads the list, fragment, context and settings back
 * through this adapter's public properties.
 */
package app.documents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.flow4.DocumentFlow
import app.gallaza.documents.DocumentTypeIcons
import app.gallaza.documents.DocumentTypeTitles
import app.gallaza.ui2.DocumentSelectionFragment
import app.documentselection.NameUiViewModel
import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView
import io.p100.app.R
import ui.click.bindClick
import android.content.Context

internal class DocumentTypeAdapter(
    val uploadDocumentPhotoTypes: List<DocumentFlow>,
    val selectionViewModel: DocumentSelectionFragment,
    val context: Context?,
    val settings: GallazaSettingsV2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = uploadDocumentPhotoTypes.size

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever returns DocumentTypeViewHolder, and
        // this adapter has one view type.
        val holder = (viewHolder as DocumentTypeViewHolder)
        val data = uploadDocumentPhotoTypes[position].documentTypeData

        // With a null context the title is not set. A Text name is shown as given, and a
        // DocumentInfo name is looked up by the document's enum and passed through toHTML.
        if (context != null) {
            when (data.nameUIViewModel) {
                is NameUiViewModel.Text -> holder.textView.text =
                    (data.nameUIViewModel as NameUiViewModel.Text).text
                is NameUiViewModel.DocumentInfo -> holder.textView.text =
                    DocumentTypeTitles.titleFor(data.enum, context).toHTML
            }
        }

        val icon = DocumentTypeIcons.iconFor(data.enum)
        holder.imageView.setImageResource(icon)

        // The listener keeps this bind-time position and later indexes uploadDocumentPhotoTypes
        // with it, so the list order must match what was last bound.
        holder.itemView.bindClick(DocumentTypeClickListener(this, holder, position))
        holder.itemView.tag = data.enum
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = DocumentTypeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.gallaza_item_documents_type_selection_v2, parent, false
            )
        )
        return binding
    }

    internal inner class DocumentTypeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.gallaza_imageview_documents_type_selection_item)
        val textView: GallaZaTextView = itemView.findViewById(R.id.gallaza_textview_documents_type_selection_item)
        /**
         * Nullable because findViewById gives null when the inflated layout has no view with this
         * id, so callers reach it through ?.
         */
        val loadingView: LottieAnimationView? = itemView.findViewById(R.id.gallaza_lottie_animation_loading)
    }
}
