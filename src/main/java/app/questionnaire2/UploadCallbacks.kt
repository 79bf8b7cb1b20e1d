package app.questionnaire2

/** The multi-select question row whose choice list reports its checks, with the questionnaire adapter. */
class UploadCallbacks(
    @JvmField val holder: QuestionnaireAdapter.SelectMultiViewHolder,
    @JvmField val adapter: QuestionnaireAdapter
)
