/*
 * On restart, subscribes to the stored error identifier on the IO scheduler, with results
 * delivered on the main thread. It then tracks that subscription in the view model's disposables
 * and observes the error LiveData for the activity's lifecycle.
 */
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

  override fun onRestart() {
    val startupViewModel = mainViewModel
    val errorUiUseCase = startupViewModel.diProvider.errorStoreHolder
    val errors = errorUiUseCase.storeGallazaError
      .getIdentifier()
      .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
      .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
    // Both handlers receive the view model and index 1. The object built here is both the
    // subscriber and the disposable that gets tracked.
    val disposable = fn.f_2<String>(
      SuccessConsumer(1, PrivacyPolicyClickOrErrorHandler(startupViewModel, 1))::accept,
      FailureConsumer(1, AgreeClickOrErrorHandler(startupViewModel, 1))::accept
    )
    errors.subscribe(disposable)
    // Adding the subscription to disposables lets the view model release it later together with
    // its other work.
    startupViewModel.disposables.add(disposable)
    // The observer ignores each error; its only effect is an observer on errorLiveData bound to
    // the activity's lifecycle.
    startupViewModel.errorLiveData.observe(activity, ErrorObserverAdapter(ErrorNoOpHandler))
  }
}
