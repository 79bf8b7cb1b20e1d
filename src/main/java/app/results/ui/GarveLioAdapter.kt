/*
 * RecyclerView adapter that shows a list of steps, each with an icon, a title and a pulsating
 * loading circle. Each view holder records the step state it last showed. When a bind brings a
 * different state, the holder sets the step image, fades it in while the pulsator fades out over
 * one second, recolours the title for success or error and posts an ImageSwapRunnable. Dividers
 * are hidden at the two ends of the list.
 */
package app.results.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioStepStateEnum
import com.gallaza.gallazaSdk.uicomponents.garvelio.GallazaPulsatorLayout
import androidx.core.content.ContextCompat
import identification.results.ui.GarveLioStepUIViewModel
import identification.results.ui.ResultsTitle
import io.p100.app.R

class GarveLioAdapter(private val context: Context, var steps: List<GarveLioStepUIViewModel>) :
    RecyclerView.Adapter<GarveLioAdapter.StepViewHolder>() {
    /**
     * Passed to each holder's loading circle on bind, so a change only reaches holders bound after
     * it.
     */
    internal var memoryClearEnabled = false

    override fun getItemCount(): Int {
        return steps.size
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        holder.loadingCircle.setEnabledToClearMemory(memoryClearEnabled)

        // With 3 steps, position 2 drops its bottom divider (GONE) and position 0 hides its top
        // divider as INVISIBLE, which keeps its space.
        holder.bottomDividerView.visibility = if (position == steps.size - 1) View.GONE else View.VISIBLE
        holder.topDividerView.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE

        // A new holder starts as LOADING with a running pulsator. A step that is still LOADING
        // therefore causes no transition on its first bind.
        if (holder.state == null) {
            holder.state = GarveLioStepStateEnum.LOADING
            holder.loadingCircle.visibility = View.VISIBLE
            holder.loadingCircle.start()
        }
        // Holders are recycled, so holder.state can come from another position. The transition
        // runs whenever the new step's state differs from what this holder last showed.
        if (holder.state != steps[position].stepState) {
            holder.state = steps[position].stepState
            val stepImageRes = steps[position].stepImageRes

            holder.circleView.setImageResource(stepImageRes)
            val alphaIn = ObjectAnimator.ofFloat(holder.circleView, View.ALPHA, 0f, 1f).setDuration(1000)
            alphaIn.start()

            val alphaOut = ObjectAnimator.ofFloat(holder.loadingCircle,
                View.ALPHA,
                1f,
                0f).setDuration(1000)
            alphaOut.start()

            if (steps[position].stepState == GarveLioStepStateEnum.SUCCESS) {
                holder.titleView.setTextColor(
                    ContextCompat.getColor(context,
                        R.color.gallazaGarveLioViewSuccessStepTextColor))
            } else if (steps[position].stepState == GarveLioStepStateEnum.ERROR) {
                holder.titleView.setTextColor(
                    ContextCompat.getColor(context,
                        R.color.gallazaGarveLioViewErrorStepTextColorV2))
            }

            // A zero delay on the main looper runs the runnable after this bind returns, not
            // inside it.
            val timerHandler = Handler(Looper.getMainLooper())
            val timerRunnable: Runnable = ImageSwapRunnable(this, holder, position)

            timerHandler.postDelayed(timerRunnable, 0)
        }
        // Set on every bind. Any other ResultsTitle kind leaves the recycled text unchanged.
        val resultsTitle = steps[position].resultsTitleViewModel
        if (resultsTitle is ResultsTitle.ResultsTitleIntProvided) {
            holder.titleView.text = context.resources.getString(resultsTitle.stepTitleStart)
        } else if (resultsTitle is ResultsTitle.ResultsTitleStringProvided) {
            holder.titleView.text = resultsTitle.stepTitle
        }

        // Restarts the pulsator whenever it is stopped, even after a state change has faded it to
        // alpha 0.
        if (!holder.loadingCircle.isStarted) {
            holder.loadingCircle.start()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        return StepViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_identification_results_step_state_v2,
            parent,
            false))
    }

    /**
     * Looks up each child view once per inflated row, for reuse across binds.
     */
    inner class StepViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val circleView: ImageView = view.findViewById(R.id.gallaza_imageview_identification_results_item_step_circle)
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_identification_results_item_step_title)
        val topDividerView: ImageView = view.findViewById(R.id.gallaza_imageview_identification_results_item_step_divider_top)
        val bottomDividerView: ImageView =
            view.findViewById(R.id.gallaza_imageview_identification_results_item_step_divider_bottom)
        val loadingCircle: GallazaPulsatorLayout =
            view.findViewById(R.id.gallaza_imageview_identification_results_item_step_loading_circle)
        @JvmField
        var state: GarveLioStepStateEnum? = null
    }
}
