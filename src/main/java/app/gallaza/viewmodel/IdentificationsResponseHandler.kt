package app.gallaza.viewmodel

import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireModel
import com.gallaza.gallazaSdk.idenfycore.networking.Resource

/** Hands the fetched questionnaire to the questionnaire screen through the view model's questionnaire state. */
class IdentificationsResponseHandler(private val viewModel: GallazaFlowViewModel) : Function1<QuestionnaireModel, Unit> {
    override fun invoke(questionnaire: QuestionnaireModel) {
        viewModel.uiState.stateLiveData.value = Resource.success(questionnaire)
    }
}
