/*
 * RecyclerView adapter that shows a numbered list of confirmation document steps.
 * onCreateViewHolder inflates one item layout per row, and StepViewHolder caches that row's title
 * and number views. onBindViewHolder then fills both: the number is the 1-based position, and the
 * title is a string or a resource id, depending on the step's subtype.
 */
package gallaza.steps.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.ConfirmationDocumentStepTitleViewModel
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView
import io.p100.app.R

internal class DocumentStepAdapter(private val documentStepsResId: List<ConfirmationDocumentStepTitleViewModel>) :
    RecyclerView.Adapter<DocumentStepAdapter.StepViewHolder>() {
    override fun getItemCount(): Int {
        return documentStepsResId.size
    }

    override fun onBindViewHolder(
        holder: StepViewHolder,
        position: Int,
    ) {
        // Positions start at zero, so position 0 shows "1" and position 2 shows "3".
        holder.numberView.text = (position + 1).toString()

        when (val step: ConfirmationDocumentStepTitleViewModel = documentStepsResId[position]) {
            is ConfirmationDocumentStepTitleViewModel.TitleStringProvided -> {
                holder.titleView.text = step.title
            }

            is ConfirmationDocumentStepTitleViewModel.TitleIntProvided -> {
                // setText with an Int treats it as a string resource id; any other subtype leaves
                // a recycled row's previous title in place.
                holder.titleView.setText(step.title)
            }

            else -> {}
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): StepViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        return StepViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.gallaza_item_confirmation_view_step_v2, parent, false),
        )
    }

    internal inner class StepViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            val circleView: ImageView =
                view.findViewById(R.id.gallaza_imageview_confirmation_view_item_step_circle)
        }

        @JvmField
        val titleView: GallaZaTextView =
            view.findViewById(R.id.gallaza_textview_confirmation_view_item_step_title)

        @JvmField
        val numberView: GallaZaTextView =
            view.findViewById(R.id.gallaza_textview_confirmation_view_item_step_number)
    }
}
