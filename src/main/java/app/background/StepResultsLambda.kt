/*
 * Turns the outcome of an authentication request into UI updates, using the index fixed at
 * construction. Index 0 expects a Throwable and a SessionDependencies capture. Any other index
 * expects an AuthenticationResultResponseInternal and a GarveLioFragment capture; it marks each
 * result step as success or error, picks its divider and refreshes the results adapter. Both casts
 * are unchecked, so a mismatched argument or capture throws ClassCastException.
 */
package app.background

import app.gallaza.ui.ResultsStepsView.Companion.applyStepStatus
import android.os.Handler
import android.os.Looper

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.core.domain.models.GallazaProcessingStatus
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioStepStateEnum

import app.flow4.Step2
import app.identification.results.GarveLioFragment

// Index 0 handles a failed request; any other index applies the authentication result to the result steps.
class StepResultsLambda(private val caseIndex: Int, private val capture: Any) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val error = p1 as Throwable
                val c = capture as SessionDependencies
                // The timer is stopped first, before the failure is reported, and the error is
                // then passed on with a null first argument.
                c.endpointTimerManager.timer.cancel()
                c.errorUseCase.handleError(null, error)
            }
            else -> {
                val k = p1 as AuthenticationResultResponseInternal
                val d = capture as GarveLioFragment
                val spinners = d.garveLioSpinnersFeature
                // Every step is updated with FINISHED, so the NFC branch below never takes its
                // NOT_STARTED or PROCESSING cases.
                val status = GallazaProcessingStatus.FINISHED

                for (m in spinners.steps) {
                          // TextStep entries are first set to SUCCESS and SimpleStep entries are
                          // left alone. The name-based branch below can then override that: for
                          // example, a TextStep named BACK gets ERROR when retakeSteps.back is
                          // false.
                          when (m.step) {
        is Step2.SimpleStep -> {}
        is Step2.TextStep -> spinners.applyStepStatus(
            m,
            GarveLioStepStateEnum.SUCCESS,
            status
        )
    }
                    val success = GarveLioStepStateEnum.SUCCESS
                    val error = GarveLioStepStateEnum.ERROR
                    // Steps are matched by name. A name not listed here keeps whatever the
                    // type-based pass gave it.
                    when (m.step.name) {
                         "FRONT" -> {
                              // A null flag counts the same as false. With retakeSteps.front =
                              // null, FRONT is marked ERROR, and only an explicit true marks it
                              // SUCCESS.
                              if ((k.retakeSteps.front == null) || (k.retakeSteps.front == false)) {
                            spinners.applyStepStatus(m, error, status)
                            } else {
                                if (k.retakeSteps.front == true) {
                                    spinners.applyStepStatus(m, success, status)
                               }
                      }
                      }
                        "PASSPORT_COVER" -> {
                            // PASSPORT_COVER is judged by the same front flag as FRONT, not by a
                            // flag of its own.
                            if ((k.retakeSteps.front == null) || (k.retakeSteps.front == false)) {
                                spinners.applyStepStatus(m, error, status)
                            } else {
                                if (k.retakeSteps.front == true) {
                                    spinners.applyStepStatus(m, success, status)
                                }
                            }
                        }
                        "BACK" -> {
                            if ((k.retakeSteps.back == null) || (k.retakeSteps.back == false)) {
                                spinners.applyStepStatus(m, error, status)
                            } else {
                                if (k.retakeSteps.back == true) {
                                    spinners.applyStepStatus(m, success, status)
                                }
                            }
                        }
                        "FACE" -> {
                            if ((k.retakeSteps.face == null) || (k.retakeSteps.face == false)) {
                                spinners.applyStepStatus(m, error, status)
                            } else {
                                if (k.retakeSteps.face == true) {
                                    spinners.applyStepStatus(m, success, status)
                                }
                            }
                        }
                        "EID" -> {
                            if ((k.retakeSteps.eid == null) || (k.retakeSteps.eid == false)) {
                                spinners.applyStepStatus(m, error, status)
                            } else {
                                if (k.retakeSteps.eid == true) {
                                    spinners.applyStepStatus(m, success, status)
                                }
                            }
                        }
                        "NFC" -> {
                            // While this step's state is not success, a redraw of just this row is
                            // posted to the main thread 200 ms later, using the step's position in
                            // steps.
                            if (m.stepState != success) {
                                when (status) {
                                     GallazaProcessingStatus.NOT_STARTED -> { }
                                    GallazaProcessingStatus.PROCESSING -> { }
                                    else -> {
                                        Handler(Looper.getMainLooper()).postDelayed({ spinners.resultsCallbacks.notifyItemChanged(spinners.steps.indexOf(m)) }, 200)
                                    }
                                }
                            }

                            // nfcRetry sets the NFC state here whether or not a redraw was posted:
                            // true gives ERROR and false gives SUCCESS.
                            if (k.nfcRetry) {
                                spinners.applyStepStatus(m, error, status)
                            } else {
                                spinners.applyStepStatus(m, success, status)
                            }
                        }
                    }

                    // The divider follows the state. Success and error each get their own
                    // drawable, and any other state leaves stepDividerRes unchanged.
                    if (m.stepState == success) {
                        m.stepDividerRes = io.p100.app.R.drawable.gallaza_ic_results_view_step_divider_status_success_v2
                    } else {
                        if (m.stepState == error) {
                            m.stepDividerRes = io.p100.app.R.drawable.gallaza_ic_results_view_step_divider_status_error_v2
                        }
                    }
                }

                val adapter = spinners.resultsCallbacks
                // The adapter receives the updated list and has memory clearing enabled before the
                // immediate refreshes.
                adapter.steps = spinners.steps
                adapter.memoryClearEnabled = true
                adapter.notifyDataSetChanged()
                adapter.notifyDataSetChanged()
                // A further refresh is posted 200 ms later together with a scroll to the last step
                // at index steps.size - 1, so with five steps it scrolls to index 4.
                Handler(Looper.getMainLooper()).postDelayed({ spinners.resultsCallbacks.notifyDataSetChanged(); spinners.scrollToStep(spinners.steps.size - 1) }, 200)
            }
        }
    }
}
