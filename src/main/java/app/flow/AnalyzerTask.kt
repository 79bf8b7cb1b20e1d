package app.flow

/** Runs once an error's delay has passed: the identification ends and its result goes back to the host. */
internal class AnalyzerTask(private val owner: ErrorHandler) : Runnable {
    override fun run() {
        owner.gallazaMainViewModel.sdkFinisher.sendResultAndFinish()
    }
}
