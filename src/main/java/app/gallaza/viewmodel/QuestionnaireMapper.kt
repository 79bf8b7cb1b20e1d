package app.gallaza.viewmodel

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireList
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireModel
import io.reactivex.rxjava3.core.Single

/** Turns the fetched questionnaire into the model the questionnaire screen goes through. */
class QuestionnaireMapper(private val viewModel: GallazaFlowViewModel) : Function1<QuestionnaireList, Single<QuestionnaireModel>> {
    override fun invoke(questionnaireList: QuestionnaireList): Single<QuestionnaireModel> {
        viewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - identification/clients")
        // Sections without a key can hold no answers, so the screen never shows them.
        return Single.just(QuestionnaireModel(questionnaireList.sections.orEmpty().filter { it.key != null }))
    }
}
