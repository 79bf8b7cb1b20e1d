package app.functional

interface StartSessionUseCase {
    /**
     * On every path that completes, finish gets whether the questionnaire is required.
     */
    fun start(
        isAfterBankUploadFragment: Boolean,
        authToken: String,
        compositeDisposable: zm.a_2,
        finish: (Boolean) -> Unit
    )
}
