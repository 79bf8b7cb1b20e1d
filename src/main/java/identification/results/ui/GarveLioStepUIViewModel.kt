/*
 * Models one step row of the results screen: the step, its title, its state, and the drawable ids
 * for its status image and divider. The primary constructor is private, so code in the module
 * builds steps through the internal constructor, which supplies the first drawables. stepState and
 * both drawables are var and can be changed afterwards.
 */
package identification.results.ui

import androidx.annotation.DrawableRes
import app.flow4.Step2
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioStepStateEnum
import io.p100.app.R

data class GarveLioStepUIViewModel private constructor(
    val step: Step2,
    @DrawableRes
    var stepImageRes: Int,
    @DrawableRes
    var stepDividerRes: Int,
    val resultsTitleViewModel: ResultsTitle,
    var stepState: GarveLioStepStateEnum
) {

    // Every step starts with the loading spinner and loading divider
    internal constructor(
        step: Step2,
        resultsTitleViewModel: ResultsTitle,
        stepState: GarveLioStepStateEnum
    ) : this(
        step,
        R.drawable.gallaza_ic_results_view_step_spinner_status_loading_v2,
        R.drawable.gallaza_ic_results_view_step_divider_status_loading_v2,
        resultsTitleViewModel,
        stepState
    )
}
