/*
 * Runs when told the questionnaire screen has loaded. It fetches the questionnaire for the
 * session's scan reference and maps the response with QuestionnaireMapper. It hands results to
 * IdentificationsResponseHandler and failures to ErrorHandler. The request runs on the io
 * scheduler and its results arrive on main. A false argument does nothing.
 */
package app.ui.callbacks

import app.gallaza.viewmodel.ErrorHandler
import app.gallaza.viewmodel.IdentificationsResponseHandler
import app.gallaza.viewmodel.QuestionnaireMapper
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity

class QuestionnaireLoadHandler(private val activity: GallazaMainActivity) : Function1<Boolean, Unit> {
    override fun invoke(loaded: Boolean) {
        if (loaded) {
            val gallazaMainViewModel = activity.gallazaMainViewModel
            val fetchQuestionnaireUseCase = gallazaMainViewModel.fetchQuestionnaireUseCase
            // The !! throws NullPointerException if the session details are still null when loaded
            // is true.
            val sessionData = gallazaMainViewModel.identificationUserDetailsService!!
            val questionnaireRequest = fetchQuestionnaireUseCase.execute(sessionData.partnerInfo.scanRef)
            val questionnaireMapper = QuestionnaireMapper(gallazaMainViewModel)
            // Map the response and run it on the view model's schedulers
            val scheduledRequest = questionnaireRequest.flatMap { questionnaireMapper(it) }
                .subscribeOn(gallazaMainViewModel.diProvider.coroutineProvider.io)
                .observeOn(gallazaMainViewModel.diProvider.coroutineProvider.main)
            val responseHandler = IdentificationsResponseHandler(gallazaMainViewModel)
            val errorHandler = ErrorHandler(gallazaMainViewModel)
            val observer = fn.c_2(responseHandler, errorHandler)
            scheduledRequest.subscribe(observer)
            // Adding the observer to the view model's disposables lets the view model dispose this
            // subscription along with its others.
            gallazaMainViewModel.disposables.add(observer)
        }
    }
}
