package app.splashscreen.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.functional.SessionTimeout
import app.session.CoroutineProvider
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import identification.flow.IdentificationController
import io.reactivex.rxjava3.disposables.CompositeDisposable
import loadingdata.InitialLoadingData

/**
 * The splash screen's state: it runs the initial loading and posts its result on
 * [initialLoadingData]; a failed loading goes to the flow's error handling. The countdown runs
 * while the request is out.
 */
class SplashViewModel(
    val initialLoadingUseCase: InitialLoadingUseCase,
    private val errorHandler: IdentificationController,
    val coroutineProvider: CoroutineProvider,
    val countdownHolder: SessionTimeout,
) : ViewModel() {

    val initialLoadingData = MutableLiveData<Event<InitialLoadingData>>()
    val compositeDisposable = CompositeDisposable()

    fun onInitialDataLoaded(data: InitialLoadingData) {
        countdownHolder.timer.cancel()
        initialLoadingData.value = Event(data)
    }

    fun onInitialDataError(error: Throwable) {
        countdownHolder.timer.cancel()
        errorHandler.handleError(null, error)
    }

    override fun onCleared() {
        countdownHolder.timer.cancel()
        compositeDisposable.clear()
    }
}
