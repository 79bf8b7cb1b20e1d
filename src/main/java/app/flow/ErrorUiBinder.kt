package app.flow

import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import ui.privacypolicy.AgreeClickOrErrorHandler
import ui.privacypolicy.PrivacyPolicyClickOrErrorHandler
import app.functional.IndexedConsumerAlt as FailureConsumer
import app.functional.IndexedConsumer as SuccessConsumer

class ErrorUiBinder(
  val activity: DIProvidingBaseActivity,
  val mainViewModel: GallazaFlowViewModel
) : ErrorUiHandler {

  /**
   * On restart, reloads stored errors and observes error events again.
   */
  override fun onRestart() {
    val startupViewModel = mainViewModel.startupViewModel
    val errorUiUseCase = startupViewModel.gallazaErrorUiUseCase
    val errors = errorUiUseCase.errorRepository
      .loadErrors()
      .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
      .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    val disposable = fn.f_2(
      SuccessConsumer(1, PrivacyPolicyClickOrErrorHandler(startupViewModel, 1)),
      FailureConsumer(1, AgreeClickOrErrorHandler(startupViewModel, 1))
    )
    errors.subscribe(disposable)
    // The subscription is also handed to the startup view model's disposables so it can be
    // released with them.
    startupViewModel.compositeDisposable.add(disposable)
    // Received errors are passed to a handler that does nothing with them.
    startupViewModel.errorEvent.observe(activity, ErrorObserverAdapter(ErrorNoOpHandler))
  }
}
