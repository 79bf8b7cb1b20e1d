/*
 * Handles three callbacks by type code. Type 0 is the questionnaire's continue click. It saves the
 * current section's answers and moves to the next section. After the last section it converts
 * every stored answer into plain maps, locks the screen and starts the identification session
 * request with a QuestionnaireSubmissionCallback. Type 1 marks the view model's close request as
 * active and tags it with the EID fragment's tag. Any other type logs the end of the license
 * request and stores the received ZoomDetails in the license store.
 */
package app.callbacks

import android.view.View
import app.callbacks2.LivenessFlowController
import app.ui.eidsession.EidSessionFragment
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireSubmissionModel
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.SectionSubmissionModel
import gallaza.config.value.ConfigValue
import main.QuestionnaireSubmissionCallback
import zoom.ZoomDetails

class QuestionnaireHandler(val target: Any, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val it = p1 as View

                val questionnaireFragment = target as QuestionnaireFragment

                // The current section and its key must both be set, or this throws.
                val currentSection = questionnaireFragment.questionnaireViewModel.currentSection!!.key!!
                // The answers are saved before moveNext so that getAllAnswers already includes
                // this section when the next section is chosen.
                questionnaireFragment.gallazaMainViewModel.saveAnswers(currentSection, questionnaireFragment.adapter!!.answers)
                // A true result shows the next section. A false result submits the whole
                // questionnaire.
                val isNotLastExplicitSection = questionnaireFragment.questionnaireViewModel.moveNext(questionnaireFragment.gallazaMainViewModel.getAllAnswers())
                if(isNotLastExplicitSection) {
                    questionnaireFragment.loggingHandler?.logEvent(GallazaLoggingTypeEnum.QUESTIONNAIRE.tag, "nextSection")
                    questionnaireFragment.setupQuestionnaire()
                } else {
                    questionnaireFragment.loggingHandler?.logEvent(GallazaLoggingTypeEnum.QUESTIONNAIRE.tag, "continueButtonPressed")

                    // Each answer's "value" is unwrapped from its ConfigValue into a new map
                    // holding only "value". For example, {"s1": {"q1": {"value":
                    // BoolValue(true)}}} becomes {"s1": {"q1": {"value": true}}}. A null section
                    // map becomes an empty map. An answer whose value is none of the matched kinds
                    // is left out.
                    val tempMap = questionnaireFragment.gallazaMainViewModel.userDetailsStore.getQuestionnaireAnswers()
                    val mappedMap = mutableMapOf<String, Any?>()
                    for(key in tempMap.keys) {
                        val innerMap = mutableMapOf<String, Any?>()

                        if (tempMap[key] != null) {
                            for (innerKey in tempMap[key]!!.keys) {

                                val tempMapValue = tempMap[key]!![innerKey]

                                val value = tempMapValue?.get("value")

                                when (value) {
                                    is ConfigValue.BoolValue -> {
                                        val valueMap = mutableMapOf<String, Any?>()
                                        valueMap["value"] = value.value
                                        innerMap[innerKey] = valueMap
                                    }
                                    is ConfigValue.StringListValue -> {
                                        val valueMap = mutableMapOf<String, Any?>()
                                        valueMap["value"] = value.value
                                        innerMap[innerKey] = valueMap
                                    }
                                    is ConfigValue.StringValue -> {
                                        val valueMap = mutableMapOf<String, Any?>()
                                        valueMap["value"] = value.value
                                        innerMap[innerKey] = valueMap
                                    }
                                    // A missing map for the answer and a missing "value" both land
                                    // here and record null for the question.
                                    null -> {
                                        innerMap[innerKey] = null
                                    }
                                }
                            }
                        }
                        mappedMap[key] = innerMap
                    }

                    val questionnaireSubmissionSection = SectionSubmissionModel(mappedMap)

                    // The mask, the disabled back and continue buttons and the visible spinner
                    // keep the user from acting again while the submission is in flight.
                    questionnaireFragment.viewMask.visibility = View.VISIBLE
                    questionnaireFragment.backButtonV2.isClickable = false
                    questionnaireFragment.backButtonV2.isFocusable = false
                    questionnaireFragment.continueButton.isEnabled = false
                    questionnaireFragment.continueButton.alpha = 0.40f
                    questionnaireFragment.continueButton.isClickable = false
                    questionnaireFragment.continueButton.isFocusable = false
                    questionnaireFragment.loadingSpinner.d()
                    questionnaireFragment.loadingSpinner.visibility = View.VISIBLE

                    val questionnaireSubmissionModel = QuestionnaireSubmissionModel(questionnaireSubmissionSection)

                    // The request timer starts before the request is sent.
                    questionnaireFragment.gallazaMainViewModel.getRequestTimer().countDownTimer.start()

                    questionnaireFragment.gallazaMainViewModel.startIdentificationSessionToAPIUseCase.start(
                        true,
                        questionnaireFragment.gallazaMainViewModel.gallazaSettings.authToken,
                        questionnaireFragment.gallazaMainViewModel.disposables,
                        QuestionnaireSubmissionCallback(questionnaireFragment.gallazaMainViewModel, questionnaireSubmissionModel)
                    )
                }
            }
            1 -> {
                val it = p1 as View

                val eidSessionFragment = target as EidSessionFragment
                // The source tag is set before activation so that anything reacting to the active
                // close request can see which fragment raised it.
                eidSessionFragment.gallazaMainViewModel.closeRequest.sourceTag = eidSessionFragment.tag
                eidSessionFragment.gallazaMainViewModel.closeRequest.setActive(true)
            }
            else -> {
                val zoomDetails = p1 as ZoomDetails?

                val livenessFlowController = target as LivenessFlowController
                livenessFlowController.loggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - liveliness/license/mobile")
                // A null ZoomDetails throws here, after the finish event has already been logged.
                livenessFlowController.setZoomLicenseUseCase.zoomLicenseRepository.licenseStore.zoomDetails = zoomDetails!!
            }
        }
    }
}
