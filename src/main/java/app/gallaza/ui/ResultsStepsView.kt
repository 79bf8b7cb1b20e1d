/*
 * Drives the results step list: scrollToStep moves the RecyclerView by a given offset or toward
 * the list end, and applyStepStatus decides whether a step takes its success or error look now.
 * applyStepStatus is an extension declared in the companion, so it needs a ResultsStepsView
 * receiver, whose resultsState supplies the flow configuration and mobile-flow flag it reads. Step
 * models are changed in place rather than replaced.
 */
package app.gallaza.ui

import android.view.animation.AccelerateInterpolator

import androidx.recyclerview.widget.RecyclerView

import com.gallaza.gallazaSdk.core.domain.models.GallazaProcessingStatus
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioStepStateEnum

import app.listeners.AuthenticationResultViewModel
import app.results.ui.GarveLioAdapter
import identification.results.ui.GarveLioStepUIViewModel
import io.p100.app.R

class ResultsStepsView(
    val steps: List<GarveLioStepUIViewModel>,
    val resultsState: AuthenticationResultViewModel,
    val resultsCallbacks: GarveLioAdapter,
    val stepsList: RecyclerView
) {

    /**
     * Scrolls the steps list by [position], or, if it is null, by the height of all steps but the first.
     */
    fun scrollToStep(position: Int?) {
        val stepsListRecyclerView = stepsList
        // With no position, the distance is the first laid-out child's height times the number of
        // steps after the first, which reaches the end only when rows share that height; with 4
        // steps and a 120 px child it is 120 × 3 = 360. If no child is laid out, the method
        // returns without scrolling.
        val endPosition = position ?: stepsListRecyclerView.getChildAt(0)?.height?.times(
            steps.size.minus(1)
        ) ?: return
        stepsListRecyclerView.smoothScrollBy(
            0,
            endPosition,
            AccelerateInterpolator(1.0f))
        // Both branches issue a second smoothScrollBy of the same distance, differing only in
        // interpolator factor.
        if (position != null) {
            stepsListRecyclerView.smoothScrollBy(
                0,
                position,
                AccelerateInterpolator(0.2f))
        } else {
            // Reached only after the earlier child lookup produced a height, since a null there
            // already returned.
            stepsListRecyclerView.smoothScrollBy(
                0,
                stepsListRecyclerView.getChildAt(0)!!.height * steps.size.minus(1),
                AccelerateInterpolator(0.7f))
        }
    }

    companion object {
        fun ResultsStepsView.applyStepStatus(
            step: GarveLioStepUIViewModel,
            stepState: GarveLioStepStateEnum,
            lastReturnedProcessingStatus: GallazaProcessingStatus
        ) {
            // Only while processing is running or not started can flow settings hold back a state;
            // for any other status the requested look is applied directly.
            when (lastReturnedProcessingStatus) {
                GallazaProcessingStatus.PROCESSING,
                GallazaProcessingStatus.NOT_STARTED -> {
                    val flowConfig = resultsState.flowController
                    val isMobileFlow = resultsState.isMobileFlow()
                    when (stepState) {
                        // An ERROR is held back, leaving the step unchanged, when immediate
                        // redirect is on without the error spinner, or, outside the mobile flow,
                        // when the partner review already failed; a null flow config never holds
                        // it back.
                        GarveLioStepStateEnum.ERROR -> {
                            if (flowConfig != null) {
                                if (flowConfig.isImmediateRedirectEnabled) {
                                    if (!flowConfig.uiSettings.gallazaGarveLioUISettingsV2.isShowErrorSpinnerImmediateRedirect) {
                                        return
                                    }
                                }
                                if (!isMobileFlow) {
                                    if (flowConfig.partnerInfo.reviewFailed) {
                                        return
                                    }
                                }
                            }
                        }
                        GarveLioStepStateEnum.SUCCESS -> {
                            // An immediate redirect without the success spinner applies the success state right away
                            if (flowConfig == null ||
                                !flowConfig.isImmediateRedirectEnabled ||
                                flowConfig.uiSettings.gallazaGarveLioUISettingsV2.isShowSuccessSpinnerImmediateRedirect
                            ) {
                                // Outside the mobile flow, a success the partner already marked
                                // reviewSuccessful is held back, and the step stays as it was.
                                if (!isMobileFlow) {
                                    if (flowConfig != null) {
                                        if (flowConfig.partnerInfo.reviewSuccessful) {
                                            return
                                        }
                                    }
                                }
                            }
                        }
                        else -> Unit
                    }
                }
                else -> Unit
            }
            // Any state other than SUCCESS or ERROR leaves the step's image, divider and state
            // untouched.
            if (stepState == GarveLioStepStateEnum.SUCCESS) {
                step.stepImageRes =
                    R.drawable.gallaza_ic_results_view_step_spinner_status_success_v2
                step.stepDividerRes =
                    R.drawable.gallaza_ic_results_view_step_divider_status_success_v2

                step.stepState = GarveLioStepStateEnum.SUCCESS
            } else if (stepState == GarveLioStepStateEnum.ERROR) {
                step.stepImageRes = R.drawable.gallaza_ic_results_view_step_spinner_status_error_v2
                step.stepDividerRes =
                    R.drawable.gallaza_ic_results_view_step_divider_status_error_v2
                step.stepState = GarveLioStepStateEnum.ERROR
            }
        }
    }
}
