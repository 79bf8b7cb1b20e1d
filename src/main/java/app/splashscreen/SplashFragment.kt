/*
 * Shows the splash screen inside GallazaMainActivity and decides where the flow goes on launch.
 * After the view is created, it asks checkGarveLioOnLaunchUseCase for a launch result using the
 * session auth token. It hands handleGarveLioOnLaunch two callbacks: one turns a manual-review
 * result into a navigation event, and the other loads initial data instead. If that request fails,
 * the initial-data path runs directly. Initial data is either reused from the shared
 * GallazaFlowViewModel or fetched as partner info, and reaches the view through SplashViewModel's
 * LiveData, so gallazaMainViewModel must be set in onCreate before any of this runs.
 */
package app.splashscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.core.factory.ViewModelFactory
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.splashscreen.viewmodel.SplashViewModel
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaIdentificationStatus
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.garvelio.data.models.InternalManualIdentificationStatus
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import io.p100.app.R
import loadingdata.InitialLoadingData

class SplashFragment : GallazaAppBarFragmentAlt() {

    /**
     * Lazy because the factory reads gallazaMainViewModel, which is only set in onCreate. Touching
     * this earlier throws UninitializedPropertyAccessException.
     */
    private val viewModel: SplashViewModel by lazy {
        ViewModelProvider(
            this, ViewModelFactory {
                SplashViewModel(
                    gallazaMainViewModel.initialLoadingUseCase,
                    gallazaMainViewModel.errorHandler,
                    gallazaMainViewModel.diProvider.coroutineProvider,
                    gallazaMainViewModel.countdownHolder
                )
            })[SplashViewModel::class.java]
    }

    /**
     * Assigned in onCreate from the host activity; it supplies the dependencies, settings,
     * disposables and navigation events used throughout this fragment.
     */
    lateinit var gallazaMainViewModel: GallazaFlowViewModel
    /**
     * Nullable so the lifecycle logging below does nothing until onCreate has copied the handler
     * over.
     */
    private var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only works inside GallazaMainActivity. Any other host activity throws ClassCastException
        // here.
        gallazaMainViewModel = (activity as GallazaMainActivity).gallazaMainViewModel
        loggingUseCase = gallazaMainViewModel.gallazaLoggingHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.gallaza_fragment_splash_screen_v2, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.SPLASHSCREEN.tag, "onDestroy")
    }

    override fun onResume() {
        super.onResume()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.SPLASHSCREEN.tag, "onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so delivery stops when the view is
        // destroyed even though the fragment itself may live on.
        viewModel.initialLoadingData.observe(viewLifecycleOwner, EventObserver<InitialLoadingData>(SplashViewLambda(this, 0)))

        // Both lambdas are passed to handleGarveLioOnLaunch, which chooses between them; noResults
        // also serves as the error handler of the subscription below.
        val resultsCallback = { results: AuthenticationResultResponseInternal -> onIdentificationResultPending(results) }
        val noResults = { getInitialLoadingData() }

        with(gallazaMainViewModel) {
            disposables.add(
                checkGarveLioOnLaunchUseCase.fetchResult(gallazaSettings.authToken!!)
                    .subscribeOn(diProvider.coroutineProvider.io)
                    .observeOn(diProvider.coroutineProvider.main)
                    .retryWhenError(5, 5L, false)
                    .subscribe(
                        { handleGarveLioOnLaunch(it, noResults, resultsCallback) },
                        { noResults() }
                    )
            )
        }
    }

    // Reuses initial data that is already loaded, otherwise requests the partner info.
    private fun getInitialLoadingData() {
        // For example, returning to the splash with data already loaded posts that data at once,
        // with no network call and no countdown started.
        if (gallazaMainViewModel.initialLoadingData != null) {
            viewModel.initialLoadingData.value = Event(gallazaMainViewModel.initialLoadingData!!)
        } else {
            with(viewModel) {
                // The countdown starts only on the network path, and before the request is issued.
                countdownHolder.timer.start()
                val loadingUseCase = initialLoadingUseCase
                val repository = loadingUseCase.repository
                repository.loggingHandler?.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    "started - partner/info"
                )
                // retryWhenError sits above doOnError, so onPartnerInfoError sees only an error
                // that outlasts the retries. Both doOnSuccess hooks sit above observeOn, so
                // onPartnerInfoLoaded and then saveInitialData run on the subscribeOn scheduler
                // before onInitialDataLoaded runs on the main one.
                val disposable = repository.api
                    .getPartnerInfo(AuthTokenRequest(repository.sessionHolder.gallazaSettings.authToken))
                    .retryWhenError(5, 5L, false)
                    .doOnSuccess { loadingUseCase.onPartnerInfoLoaded(it) }
                    .doOnSuccess { loadingUseCase.saveInitialData(it) }
                    .doOnError { loadingUseCase.onPartnerInfoError(it) }
                    .subscribeOn(coroutineProvider.io)
                    .observeOn(coroutineProvider.main)
                    .subscribe({ onInitialDataLoaded(it) }, { onInitialDataError(it) })
                // This disposable is owned by the SplashViewModel's compositeDisposable, unlike
                // the launch check in onViewCreated.
                compositeDisposable.add(disposable)
            }
        }
    }

    // Reports the manual review outcome and moves to its screen.
    private fun onIdentificationResultPending(results: AuthenticationResultResponseInternal) {
        with(gallazaMainViewModel) {
            // manualReviewed is compared with true and false explicitly, so a null value matches
            // neither branch and nothing is reported or shown.
            if (results.manualReviewed == true) {
                // A suspected status takes precedence over manualApproved. Each branch reports the
                // status to the network client before posting its navigation event.
                if (results.identificationStatus == GallazaIdentificationStatus.SUSPECTED.status) {
                    diProvider.configStore.networkClient.onManualIdentificationStatus(
                        InternalManualIdentificationStatus.SUSPECTED
                    )

                    navigation.showSuspectedResults.value = Event(true)
                } else if (results.manualApproved == true) {
                    diProvider.configStore.networkClient.onManualIdentificationStatus(
                        InternalManualIdentificationStatus.APPROVED
                    )

                    navigation.showApprovedResults.value = Event(true)
                } else if (results.manualApproved == false) {
                    diProvider.configStore.networkClient.onManualIdentificationStatus(
                        InternalManualIdentificationStatus.FAILED
                    )

                    navigation.showFailedResults.value = Event(true)
                }
            } else if (results.manualReviewed == false) {
                // For example, manualReviewed false reports WAITING and shows the waiting screen,
                // whatever identificationStatus or manualApproved hold.
                diProvider.configStore.networkClient.onManualIdentificationStatus(
                    InternalManualIdentificationStatus.WAITING
                )

                navigation.showManualWaiting.value = Event(true)
            }
        }
    }
}
