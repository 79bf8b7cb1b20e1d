package app.callbacks

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.gallaza.viewmodel.GallazaFlowViewModel
import com.airbnb.lottie.LottieAnimationView
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireModel
import com.gallaza.gallazaSdk.idenfycore.networking.Resource
import com.gallaza.gallazaSdk.idenfycore.networking.Status
import questionnaire.QuestionnaireViewModel

/** Shows a questionnaire request's state on the questionnaire screen. */
internal object CallbacksHelper {

    /**
     * LOADING: the loading animation and the mask cover the screen, continue is off and the
     * request timer runs. SUCCESS with a questionnaire: it is shown from its first section (a
     * questionnaire already shown keeps its position). SUCCESS without one (answers submitted):
     * the mask stays while the flow moves on. ERROR: the screen is usable again. [otherViews]
     * (null where a screen has none) are hidden while a request runs.
     */
    fun processQuestionnaireRequestResultState(
        resultState: Resource<QuestionnaireModel>,
        questionnaireViewModel: QuestionnaireViewModel,
        loadingAnimation: LottieAnimationView,
        viewHolder: ConstraintLayout,
        viewHolderMask: ConstraintLayout,
        continueButton: Button,
        gallazaMainViewModel: GallazaFlowViewModel,
        requestTimer: ExpirationCountDownTimer,
        vararg otherViewsAndContext: Any?,
    ) {
        val otherViews = otherViewsAndContext.filterIsInstance<View>()
        if (resultState.status == Status.LOADING) {
            requestTimer.start()
            loadingAnimation.visibility = View.VISIBLE
            loadingAnimation.playAnimation()
            viewHolderMask.visibility = View.VISIBLE
            continueButton.isClickable = false
            otherViews.forEach { it.visibility = View.GONE }
            return
        }
        requestTimer.cancel()
        loadingAnimation.cancelAnimation()
        loadingAnimation.visibility = View.GONE
        otherViews.forEach { it.visibility = View.VISIBLE }
        val questionnaire = resultState.data
        if (resultState.status == Status.SUCCESS && questionnaire == null) return
        viewHolderMask.visibility = View.GONE
        viewHolder.visibility = View.VISIBLE
        continueButton.isClickable = true
        if (questionnaire != null) {
            if (questionnaireViewModel.questionnaire !== questionnaire) {
                questionnaireViewModel.questionnaire = questionnaire
                questionnaireViewModel.currentSection = questionnaire.sections?.firstOrNull()
                questionnaireViewModel.sectionIndex = 0
                questionnaireViewModel.skippedCount = 0
                gallazaMainViewModel.gallazaLoggingHandler.logEvent(
                    com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum.QUESTIONNAIRE.tag,
                    "questionnaireLoaded"
                )
            }
            requestTimer.fragment.setupQuestionnaire()
        }
    }
}
