/*
 * Shows the identification results screen, with one row per document step, and decides what
 * happens after an authentication result arrives. In onViewCreated it takes the view models from
 * the host GallazaMainActivity, re-links the upload status LiveData into the results state and
 * builds the first step list. It then registers observers built around this fragment.
 * handleAuthenticationResult either posts a too-many-attempts error, signals a user abort, or
 * calls proceedWithLivenessOrSubmit. That method starts the Zoom ID check, attaches the liveness
 * processor for a face retake, or navigates on, and liveness outcomes return through
 * zoomSessionResponse. The host must be a GallazaMainActivity, because onCreate, onViewCreated and
 * proceedWithLivenessOrSubmit all cast to it without a check.
 */
package app.identification.results

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.background.StepResultsLambda
import app.camera.ActionClickHandler
import app.flow4.DocumentFlow
import app.flow4.Step2.SimpleStep
import app.flow4.DocumentTypeData
import app.flow4.UploadState
import app.gallaza.ui.MismatchTagsAlertManager
import app.gallaza.ui.ResultsStepsView
import app.gallaza.ui.ResultsStepsView.Companion.applyStepStatus
import app.listeners.StateForwarder
import app.results.ui.GarveLioAdapter
import app.authflow.ValidationDialogs
import app.camerasession.state.PhotoValidationStep
import app.camerasession.state.ValidationResult
import app.ui.liveness.LivenessResult
import app.documentselection.NameUiViewModel.DocumentInfo
import errors.ErrorMessageResolver
import identification.results.ui.GarveLioStepUIViewModel
import identification.results.state.IdentificationResultsState as GarveLioState
import app.gallaza.ui.ResultStepMapper.toResultItems
import app.camera.CameraSessionFactory
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoValidationErrorIdentifierEnum
import com.gallaza.gallazaSdk.core.domain.models.GallazaProcessingStatus
import com.gallaza.gallazaSdk.core.presentation.interfaces.OnAuthenticationResultFragmentClosed
import com.gallaza.gallazaSdk.core.presentation.interfaces.RetakeStepsListListener
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioStepStateEnum
import com.gallaza.gallazaSdk.liveness.domain.managers.LivenessCheckProcessorDelegate
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.navigation.domain.models.GallazaFlowType
import emailverification.SendCodeResultHandler
import io.p100.app.R

@StabilityInferred(parameters = 0)
class GarveLioFragment : ManualReviewBaseFragment(), LivenessCheckProcessorDelegate {

	/**
	 * These lateinit views and helpers are assigned in onCreateView or onViewCreated, so any use
	 * before then throws UninitializedPropertyAccessException.
	 */
	internal lateinit var retakeButtonV2: Button
	private lateinit var backButtonV2: ImageView
	internal lateinit var resultsTitleV2: TextView
	internal lateinit var garveLioDescriptionV2: TextView
	private lateinit var resultsRecyclerViewV2: RecyclerView
	internal lateinit var resultsMask: ImageView
	internal lateinit var resultsViewRecyclerViewAdapterV2: GarveLioAdapter
	internal lateinit var garveLioSpinnersFeature: ResultsStepsView
	/**
	 * Created in onViewCreated; onDestroy dismisses its result and loading dialogs if they exist.
	 */
	private var livenessHelper: ValidationDialogs? = null
	internal var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null
	/**
	 * Both listeners are captured in onAttach, and only when the host context implements the
	 * matching interface; otherwise they stay null and the calls on them do nothing.
	 */
	private var closeListener: OnAuthenticationResultFragmentClosed? = null
	private var retakeStepsListener: RetakeStepsListListener? = null
	/**
	 * Filled once per view creation from the Loaded results state; the adapter and
	 * ResultsStepsView are built on this same list.
	 */
	private lateinit var resultStepViewModelList: List<GarveLioStepUIViewModel>
	internal var dialogManager: MismatchTagsAlertManager? = null

	/**
	 * Both observers hold this fragment and are created with it, but they are only registered in
	 * onViewCreated, against the view lifecycle.
	 */
	private val mainStateObserver = ProcessingStatusObserver(this)
	private val livenessStateObserver = ScanState(this)

	/**
	 * Does nothing when the title already shows the requested string; otherwise it fades out over
	 * 450 ms and swaps the text at the repeat point, when the title is fully transparent.
	 */
	private fun animateTitle(titleRes: Int) {
		if (resultsTitleV2.text != resources.getString(titleRes)) {
			val fadeOut: Animation = AlphaAnimation(1f, 0f)

			// set animation parameters
			fadeOut.duration = 450L
			// One reversed repeat makes the second 450 ms pass run alpha 0 back to 1, so the whole
			// effect takes 900 ms and the new text fades in.
			fadeOut.repeatCount = 1
			fadeOut.repeatMode = Animation.REVERSE

			// add listener to change text
			fadeOut.setAnimationListener(object : Animation.AnimationListener {
				override fun onAnimationStart(animation: Animation?) {}
				override fun onAnimationEnd(animation: Animation?) {}
				override fun onAnimationRepeat(animation: Animation?) {
					resultsTitleV2.text = resources.getString(titleRes)
				}
			})

			// start animation
			resultsTitleV2.startAnimation(fadeOut)
		}
	}

	internal fun handleAuthenticationResult(authenticationResult: AuthenticationResultResponseInternal) {
		// With no attempts left it returns at once; the error is posted only while an activity is
		// attached, because requireActivity would otherwise throw.
		if (!resultViewModel.hasAttemptsLeft(authenticationResult)) {
			if (activity != null) {
				mainViewModel.postError(
					GallazaError(
						GallazaErrorResponse(
							"TOO_MANY_REATTEMPTS",
							ErrorMessageResolver.resolveMessage(requireActivity(), "TOO_MANY_REATTEMPTS")
						),
						false
					)
				)
			}

			return
		}

		// The retake listener and the RETAKE flow type are both set before the USER_ERROR check,
		// so they still apply when the user-abort path returns.
		retakeStepsListener?.onRetakeStepsList()

		mainViewModel.identificationUserDetailsService?.flowType = GallazaFlowType.RETAKE

		// A miraliaStatus of "USER_ERROR" posts a user-abort event and skips liveness and
		// navigation.
		if (authenticationResult.miraliaStatus == "USER_ERROR") {
			mainViewModel.navigation.userAbort.value = Event(true)
			return
		}

		proceedWithLivenessOrSubmit()
	}

	internal fun showError(message: String) {
		// Forces every step into a finished ERROR state, refreshes the shared adapter, then writes
		// the error title and the given message.
		val spinnersFeature = garveLioSpinnersFeature
		val steps = spinnersFeature.steps
		for (step in steps) {
			spinnersFeature.applyStepStatus(
				step,
				GarveLioStepStateEnum.ERROR,
				GallazaProcessingStatus.FINISHED
			)
		}

		val adapter = spinnersFeature.resultsCallbacks
		adapter.steps = steps
		adapter.memoryClearEnabled = false
		adapter.notifyDataSetChanged()
		adapter.notifyDataSetChanged()

		// Runs 200 ms later on the main thread and scrolls to the last step; with 4 steps it
		// scrolls to index 3.
		Handler(Looper.getMainLooper()).postDelayed({
			spinnersFeature.resultsCallbacks.notifyDataSetChanged()
			spinnersFeature.scrollToStep(spinnersFeature.steps.size - 1)
		}, 200)

		// INVISIBLE hides the retake button but keeps its layout space, unlike the GONE set in
		// onCreateView.
		retakeButtonV2.visibility = View.INVISIBLE

		resultsTitleV2.text = resources.getString(R.string.gallaza_identification_results_identification_status_error_title_v2)
		garveLioDescriptionV2.text = message
	}

	/** Marks every step as a finished error; the caller refreshes the list. */
	internal fun adjustViewsForErrorV2() {
		for (step in garveLioSpinnersFeature.steps) {
			garveLioSpinnersFeature.applyStepStatus(step, GarveLioStepStateEnum.ERROR, GallazaProcessingStatus.FINISHED)
		}
	}

	internal fun proceedWithLivenessOrSubmit() {
		// Relies on flowController, currentResult and retakeSteps being non-null, or the !!
		// operators throw; first() below also throws on an empty retake list.
		val partnerInformation = resultViewModel.flowController!!.partnerInfo

		// The Zoom ID check takes priority and skips the retake-step logic entirely.
		if (partnerInformation.useZoomIdCheck) {
			(activity as GallazaMainActivity).zoomIdCheckUseCaseProvider.activityPresenter
				.initialize(ZoomIdCheckInitializationParentVC.GarveLio)

			return
		}

		val userDetailsService = resultViewModel.flowController!!
		val authenticationResult = mainViewModel.storeIdentificationCallbackStatus.currentResult!!
		val retakeSteps = authenticationResult.retakeSteps
		val steps = CameraSessionFactory().toSteps(retakeSteps!!)
		val stepsToRetake = steps.map { SimpleStep(it.toString()) }
		// Only the first retake step is checked; retake steps mapped to FACE then FRONT take the
		// liveness branch, while FRONT then FACE navigates.
		val currentlyRetakingStep = stepsToRetake.first()

		if (userDetailsService.partnerInfo.zoomLiveliness && currentlyRetakingStep.name == "FACE") {

			// In a multiple static onboarding, a face retake navigates instead of starting
			// liveness here.
			if (resultViewModel.flowController!!.isMultipleStaticOnboarding) {
				mainViewModel.navigate()
				return
			}

			val processor = (activity as GallazaMainActivity).nullableLivenessCheckProcessor!!
			// Registers this fragment as the processor's delegate, then advances the current
			// document flow if one exists.
			processor.attach(this, this)

			val currentDocumentStatus = mainViewModel.currentDocumentStore.value

			currentDocumentStatus?.moveToNext()
		} else {
			mainViewModel.navigate()
		}
	}

	override fun onAttach(context: Context) {
		// The host's listeners are captured before super.onAttach runs.
		if (context is OnAuthenticationResultFragmentClosed) {
			closeListener = context
		}
		if (context is RetakeStepsListListener) {
			retakeStepsListener = context
		}
		super.onAttach(context)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
		// This is assigned before super.onCreate, and it requires the host to be an
		// GallazaMainActivity, or the cast throws.
		mainViewModel = (activity as GallazaMainActivity).gallazaMainViewModel
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val rootView = inflater.inflate(R.layout.gallaza_fragment_identification_resuts_fragment_v2, container, false)

		backButtonV2 = rootView.findViewById(R.id.gallaza_imageview_common_back_button)
		resultsTitleV2 = rootView.findViewById(R.id.gallaza_textview_identification_results_information_title)
		resultsRecyclerViewV2 = rootView.findViewById(R.id.gallaza_recyclerview_identification_results_steps)
		resultsMask = rootView.findViewById(R.id.gallaza_imageview_identification_results_mask)
		retakeButtonV2 = rootView.findViewById(R.id.gallaza_button_identification_results_retake_identification)

		// Both buttons start GONE; showError later makes the retake button INVISIBLE.
		retakeButtonV2.visibility = View.GONE
		backButtonV2.visibility = View.GONE

		garveLioDescriptionV2 = rootView.findViewById(R.id.gallaza_textview_identification_results_information_description)

		val constraintLayoutMask: ConstraintLayout = rootView.findViewById(R.id.gallaza_constraintlayout_identification_results_mask)

		return rootView
	}

	override fun onDestroy() {
		super.onDestroy()

		// Every dialog is dismissed only if its manager or helper and the dialog itself exist.
		dialogManager?.exitDialog?.dismiss()
		dialogManager?.pendingDialog?.dismiss()
		dialogManager?.mismatchTagsDialog?.dismiss()
		livenessHelper?.resultDialog?.dismiss()
		livenessHelper?.loadingDialog?.dismiss()

		loggingUseCase?.logEvent(
			GallazaLoggingTypeEnum.GARVELIO.tag,
			"onDestroy - garveLio"
		)
	}

	override fun onDetach() {
		super.onDetach()

		// Posts the results-closed event each time the fragment detaches from its host.
		mainViewModel.resultsClosedEvent.value = Event(true)
		closeListener = null
	}

	override fun onPause() {
		super.onPause()
	}

	override fun onResume() {
		super.onResume()

		loggingUseCase?.logEvent(
			GallazaLoggingTypeEnum.GARVELIO.tag,
			"onResume - garveLio"
		)
	}

	override fun onStart() {
		super.onStart()
	}

	override fun onStop() {
		super.onStop()

		// closeListener is set again only in onAttach, so after a stop and a later start it
		// remains null.
		closeListener = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Must be assigned here, before the dialog manager and the state wiring below use it.
		resultViewModel = (activity as GallazaMainActivity).resultViewModel

		dialogManager = MismatchTagsAlertManager(
			mainViewModel,
			resultViewModel,
			layoutInflater,
			activity as GallazaMainActivity
		)

		val gallazaConfig = mainViewModel.gallazaSettings.gallazaUISettingsV2
		loggingUseCase = mainViewModel.gallazaLoggingHandler

		// Resets the dialog flag each time the view is created.
		resultViewModel.isDialogShown = false

		resultViewModel.loadGarveLio()

		// re-attach the upload status source to the results state
		val mediatorLiveData = resultViewModel.garveLioState
		val resultsUseCase = resultViewModel.uploadStatusController!!

		// MediatorLiveData.addSource throws if the same source is already added with a different
		// observer, so the old link is removed before a new StateForwarder is added for this view.
		mediatorLiveData.removeSource(resultsUseCase.uiState)

		val liveDataSource = resultsUseCase.uiState

		val onChanged =
			StateForwarder(resultViewModel)

		mediatorLiveData.addSource(liveDataSource, onChanged)

		val locale = requireActivity().resources.configuration.locale
		val documentFlow = mainViewModel.currentDocumentStore.value

		// without a current document flow, a passport flow with front and face steps is shown
		val resultState: GarveLioState = if (documentFlow == null) {
			// Without a current document flow, a passport flow is built in which FRONT and FACE
			// all start as WaitingToUpload, and its mapped items are shown.
			GarveLioState.Loaded(
				with(resultViewModel.resultStepMapper) {
					DocumentFlow(
						DocumentTypeData(
							enum = DocumentTypeEnum.PASSPORT,
							nameUIViewModel = DocumentInfo("PASSPORT")
						),
						arrayListOf(
							SimpleStep(Step.FRONT.toString()),
							SimpleStep(Step.FACE.toString())
						),
						arrayListOf(
							SimpleStep(Step.FRONT.toString()),
							SimpleStep(Step.FACE.toString())
						),
						arrayListOf(
							SimpleStep(Step.FRONT.toString()),
							SimpleStep(Step.FACE.toString())
						).map {
							UploadState.WaitingToUpload(it)
						},
						-1
					).toResultItems(
					locale
				) }.itemsToShow
			)
		} else {
			// Otherwise the rows come from mapping the current document flow with the device
			// locale.
			with(resultViewModel.resultStepMapper) { documentFlow.toResultItems(locale) }
		}

		//initialize values
		resultStepViewModelList = when (resultState) {
			is GarveLioState.Loaded -> resultState.itemsToShow
		}

		// Every observer is tied to viewLifecycleOwner, so each one is removed when the view is
		// destroyed and registered again when the view is recreated.
		resultViewModel.authenticationResult.observe(viewLifecycleOwner, mainStateObserver)
		mainViewModel.livenessResultEvent.observe(viewLifecycleOwner, livenessStateObserver)
		resultViewModel.garveLioState
			.observe(viewLifecycleOwner, ContinueAction(this))
		mainViewModel.continueFromResults.observe(
			viewLifecycleOwner,
			SendCodeResultHandler(this, 1)
		)

		resultViewModel.approvedResultEvent
			.observe(viewLifecycleOwner, EventObserver(StepResultsLambda(1, this)))

		// Null messages from the unexpected-error event are ignored.
		resultViewModel.unexpectedErrorEvent
			.observe(viewLifecycleOwner, EventObserver<String?> { it?.let(StringCallbackAction(this)) })

		resultViewModel.errorMessageEvent
			.observe(viewLifecycleOwner, EventObserver(ResultsErrorHandler(this)))

		resultViewModel.mismatchTagsEvent.observe(
			viewLifecycleOwner,
			EventObserver(ActionClickHandler(this, 2))
		)

		val identificationUserDetailsService = mainViewModel.identificationUserDetailsService
		// partnerInfo is null when there is no identification user details service.
		applyPartnerInfo(identificationUserDetailsService?.partnerInfo, view)

		val garveLioLayoutManager = LinearLayoutManager(activity)

		resultsViewRecyclerViewAdapterV2 = GarveLioAdapter(requireContext(), resultStepViewModelList)
		resultsRecyclerViewV2.adapter = resultsViewRecyclerViewAdapterV2
		resultsRecyclerViewV2.layoutManager = garveLioLayoutManager

		resultsRecyclerViewV2.setWillNotDraw(false)

		resultsRecyclerViewV2.addOnScrollListener(ResultsScrollListener(this))

		// Shares the same step list, adapter and RecyclerView, so showError and
		// adjustViewsForErrorV2 update the rows on screen through it.
		garveLioSpinnersFeature = ResultsStepsView(
			resultStepViewModelList,
			resultViewModel,
			resultsViewRecyclerViewAdapterV2,
			resultsRecyclerViewV2
		)

		livenessHelper = ValidationDialogs(requireContext(), viewLifecycleOwner,
			layoutInflater, mainViewModel)

		// The second callback goes back through proceedWithLivenessOrSubmit.
		livenessHelper!!.observeResults(
			SkipAnalysisCallback(this),
			{ proceedWithLivenessOrSubmit() }
		)


		// The screen stays on while this view is attached.
		view.keepScreenOn = true
	}

	/**
	 * Only a Successful result can navigate; NotSuccessfulNeedsRetry shows the processor's error
	 * dialog, and NotSuccessfulWithoutRetries closes its loading and error dialogs.
	 */
	override fun zoomSessionResponse(livenessSessionResponseState: LivenessResult) {
		if (livenessSessionResponseState is LivenessResult.Successful) {
			val response = livenessSessionResponseState.enrollmentResponse

			// Only an explicit success == false counts as failure; a null response or a success
			// that is true or null goes on to navigation.
			if (response != null && response.success == false) {
				//Enroll success == false
				mainViewModel.validationResult.value = ValidationResult.Failure(
					response.errorMessage,
					canContinue = response.canContinue,
					canRetry = response.canRetry,
					errorIdentifier = try {
						// A name that is not an enum constant makes valueOf throw, and the catch
						// turns that into a null identifier.
						response.errorIdentifier?.let { PhotoValidationErrorIdentifierEnum.valueOf(it) }
					} catch (ex: Exception) {
						null
					},
					photoValidationStepType = PhotoValidationStep.Liveness
				)

			} else {
				// Clears the liveness-in-progress flag before navigating to the next screen.
				mainViewModel.setLivenessInProgress(false)
				mainViewModel.navigate()
			}
		} else if (livenessSessionResponseState is LivenessResult.NotSuccessfulNeedsRetry) {
			(activity as? GallazaMainActivity)?.nullableLivenessCheckProcessor?.showErrorDialog(
				(livenessSessionResponseState as LivenessResult.NotSuccessfulNeedsRetry).errorMessageId
			)
		} else if (livenessSessionResponseState is LivenessResult.NotSuccessfulWithoutRetries) {
			(activity as? GallazaMainActivity)?.nullableLivenessCheckProcessor?.dismissLoadingDialog()
			(activity as? GallazaMainActivity)?.nullableLivenessCheckProcessor?.dismissErrorDialog()
		} else if (livenessSessionResponseState is LivenessResult.NotInitialized) {
			// nothing to do
		}
	}

}
