/*
 * Handles the same overridden logging calls as LoggerAdapter but sends them to a LoggerBackend.
 * Each override picks a level and gives log a block that sets the job's message from c_2.b, plus a
 * throwable for a, f and g. log consults h with the backend, fills a fresh WaitForLivenessJob,
 * runs a non-null marker through u5_2.c, checks the level and then calls backend.emit(). The four
 * tagged markers are built once per instance when it is constructed.
 */
package logging

import android.security.keystore.UserNotAuthenticatedException
import com.google.android.gms.internal.measurement.u5_2
import com.google.crypto.tink.shaded.protobuf.o_2
import com.google.gson.internal.c_2
import java.security.GeneralSecurityException
import logbackend.LoggerBackend
import logcore.BackClickListener
import logcore.ContinueAction
import logcore.OnBoardingTouchListener
import logcore.WaitForLivenessJob
import logevent.Level
import onboarding.ObserveWhenToCreateDocumentAnalysisRequestUseCase
import onboarding.ProviderLoginFragment

class TaggedLogger(private val backend: LoggerBackend) : o_2() {

    /**
     * Each marker wraps a BackClickListener with a fixed tag string and goes through u5_2.c during
     * construction.
     */
    private val entryMarker = u5_2.c(BackClickListener("ENTRY"))
    private val exitMarker = u5_2.c(BackClickListener("EXIT"))
    private val throwingMarker = u5_2.c(BackClickListener("THROWING"))
    private val catchingMarker = u5_2.c(BackClickListener("CATCHING"))

    override fun a(throwable: Throwable?, message: () -> Any) {
        log(ContinueAction.ERROR, null) {
            it.message = c_2.b(message)
            it.throwable = throwable
        }
    }

    override fun b(message: () -> Any) {
        log(ContinueAction.DEBUG, null) {
            it.message = c_2.b(message)
        }
    }

    override fun c(message: ProviderLoginFragment) {
        log(ContinueAction.WARN, null) {
            it.message = c_2.b(message)
        }
    }

    override fun d(message: () -> Any) {
        log(ContinueAction.TRACE, null) {
            it.message = c_2.b(message)
        }
    }

    override fun e(message: () -> Any) {
        log(ContinueAction.ERROR, null) {
            it.message = c_2.b(message)
        }
    }

    override fun f(e: GeneralSecurityException?, message: () -> Any) {
        log(ContinueAction.WARN, null) {
            it.message = c_2.b(message)
            it.throwable = e
        }
    }

    override fun g(
        e: UserNotAuthenticatedException?,
        message: ObserveWhenToCreateDocumentAnalysisRequestUseCase
    ) {
        log(ContinueAction.DEBUG, null) {
            it.message = c_2.b(message)
            it.throwable = e
        }
    }

    fun log(
        level: ContinueAction,
        marker: OnBoardingTouchListener?,
        block: (WaitForLivenessJob) -> Unit
    ) {
        // If h rejects the call, the block is not run and emit is not reached.
        if (h(backend, level, marker)) {
            // A new job on every call keeps the message and throwable of one call out of the next.
            val job = WaitForLivenessJob()
            block.invoke(job)
            if (marker != null) {
                u5_2.c(marker)
            }
            // The mapped level is not used further; the OFF level is rejected here.
            when (level) {
                ContinueAction.TRACE -> Level.TRACE
                ContinueAction.DEBUG -> Level.DEBUG
                ContinueAction.INFO -> Level.INFO
                ContinueAction.WARN -> Level.WARN
                ContinueAction.ERROR -> Level.ERROR
                // Example: log(ContinueAction.OFF, null) { … } throws here after the block has
                // run, provided h accepted it, so emit is never called for OFF.
                ContinueAction.OFF -> throw IllegalArgumentException("OFF level is not supported")
            }
            backend.emit()
        }
    }
}
