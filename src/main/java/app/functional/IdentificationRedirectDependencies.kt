/*
 * Groups the services shared by RedirectModelFunction, RedirectResponseHandler and
 * RedirectErrorHandler. Each of them takes this object and reads only the members it needs, so
 * fetching a redirect URL, applying the response and reporting a failure all use the same
 * instances.
 */
package app.functional

import app.flow2.FlowController
import app.rx.wrappers.AutoIdentificationStatusUpdater
import app.rx.wrappers.RedirectUrlFetcher
import app.session.CoroutineProvider
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import identification.flow.IdentificationController
import garvelio.IdentificationResultHandler
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class IdentificationRedirectDependencies(
    val apiService: APIService,
    val identificationData: FlowController,
    val getRedirectModelUseCase: RedirectUrlFetcher,
    val compositeDisposable: CompositeDisposable,
    val rxJavaUtils: CoroutineProvider,
    val errorUseCase: IdentificationController,
    val loggingHandler: GallazaInternalLoggingHandlerUseCase,
    val resultsRedirectionHandler: AutoIdentificationStatusUpdater,
    val callbacksHandlingUseCase: IdentificationResultHandler
)
