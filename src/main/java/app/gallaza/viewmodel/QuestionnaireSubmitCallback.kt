/*
 * Submits the stored questionnaire model when invoked, running the request on the provider's io
 * scheduler and observing the result on main.
 */
package app.gallaza.viewmodel

import app.functional.IndexedConsumer
import app.functional.IndexedConsumerAlt
import bankverification.CountryHintClickHandler
import bankverification.CountrySelectionLambda
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireSubmissionModel
import observers.ConsumerPair

class QuestionnaireSubmitCallback(
    private val viewModel: GallazaFlowViewModel,
    private val submissionModel: QuestionnaireSubmissionModel,
) : Function1<Boolean, Unit> {
    override fun invoke(cancelled: Boolean) {
        with(viewModel) {
            val single = submitQuestionnaireUseCase.execute(submissionModel)
                .subscribeOn(diProvider.coroutineProvider.io)
                .observeOn(diProvider.coroutineProvider.main)
            // Both indexed consumers are wrapped in one observer, each built with this view model
            // and index 1.
            val observer = ConsumerPair(
                IndexedConsumer(1, CountryHintClickHandler(this, 1)),
                IndexedConsumerAlt(1, CountrySelectionLambda(this, 1)),
            )
            single.subscribe(observer)
            // Adding the observer to the view model's disposables lets the subscription be
            // disposed together with them.
            disposables.add(observer)
        }
    }
}
