/*
 * Passes the base class's overridden logging calls on to a Logger. Each override fixes a level and
 * hands log a block that puts the result of c_2.b on the message into a WaitForLivenessJob, and a
 * throwable where one is given. Every override passes a null marker. log consults h first and then
 * calls the Logger method that matches the level.
 */
package logging

import android.security.keystore.UserNotAuthenticatedException
import com.google.android.gms.internal.measurement.u5_2
import com.google.crypto.tink.shaded.protobuf.o_2
import com.google.gson.internal.c_2
import java.security.GeneralSecurityException
import logapi.Logger
import logcore.ContinueAction
import logcore.OnBoardingTouchListener
import logcore.WaitForLivenessJob
import onboarding.ObserveWhenToCreateDocumentAnalysisRequestUseCase
import onboarding.ProviderLoginFragment

class LoggerAdapter(private val logger: Logger) : o_2() {

    override fun a(e: Throwable?, message: () -> Any) {
        log(ContinueAction.ERROR, null) {
            it.message = c_2.b(message)
            it.throwable = e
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
        // When h returns false, the block is not invoked, so c_2.b is never called for a
        // suppressed message.
        if (h(logger, level, marker)) {
            val job = WaitForLivenessJob()
            block.invoke(job)
            // A null marker stays null instead of going through u5_2.c, and the result is the
            // first argument of every Logger call below.
            val closedXray = if (marker != null) u5_2.c(marker) else null
            val msg = job.message
            val t = job.throwable
            // For example, a call to f arrives here as WARN and reaches logger.warn with the job's
            // message and its GeneralSecurityException; OFF matches nothing and logs nothing.
            when (level) {
                ContinueAction.TRACE -> logger.trace(closedXray, msg, t)
                ContinueAction.DEBUG -> logger.debug(closedXray, msg, t)
                ContinueAction.INFO -> logger.info(closedXray, msg, t)
                ContinueAction.WARN -> logger.warn(closedXray, msg, t)
                ContinueAction.ERROR -> logger.error(closedXray, msg, t)
                ContinueAction.OFF -> {}
            }
        }
    }
}
