package identification.flow

/** Continues with the redirect URL when reporting the error fails. */
internal class ReportErrorFailureHandler(
    private val controller: IdentificationController,
    private val errorCode: String
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        // The report failure is neither logged nor rethrown.
        controller.fetchRedirectUrl(errorCode)
    }
}
