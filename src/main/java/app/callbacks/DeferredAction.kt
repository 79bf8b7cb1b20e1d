/*
 * Packs several deferred jobs into one Runnable and picks the job by the integer kind, so each can
 * be posted and run later. The target is cast to the type that kind expects only when run()
 * executes, so a mismatched target fails then with ClassCastException, not at construction.
 * ScrollOnShowCallback posts kind 0 with a QuestionnaireFragment.
 */
package app.callbacks

import android.util.Log
import android.view.View
import androidx.camera.core.f_2
import androidx.fragment.app.m0_2
import app.owner.RunnableOwner
import app.sms.SmsVerificationFragment
import io.sentry.android.replay.q_2
import io.sentry.android.replay.r
import io.sentry.android.replay.y_2
import java.lang.reflect.Field
import java.util.ArrayList

internal class DeferredAction(
    private val target: Any,
    private val kind: Int
) : Runnable {

    override fun run() {
        // Any kind outside 0 to 4, negatives included, falls through to the else branch.
        when (kind) {
            0 -> {
                // Scroll down (130 is View.FOCUS_DOWN)
                val fragment = target as QuestionnaireFragment
                fragment.scrollView.e(130)
            }
            1 -> {
                // Only this branch accepts a null target: the nullable cast and safe call make it
                // a no-op then.
                val analyzer = target as f_2?
                analyzer?.a()
            }
            2 -> {
                val transitioningViews = target as ArrayList<View>
                m0_2.c(4, transitioningViews)
            }
            3 -> {
                // Throw exception
                target as RunnableOwner
                throw NullPointerException()
            }
            4 -> {
                // Setup expiration UI
                val fragment = target as SmsVerificationFragment
                // Only when resend is enabled are the two description views made clickable and
                // focusable; the background is hidden in every case.
                if (fragment.resendEnabled) {
                    fragment.expirationDescription?.isClickable = true
                    fragment.expirationDescription?.isFocusable = true
                    fragment.didNotGetCodeDescription?.isClickable = true
                    fragment.didNotGetCodeDescription?.isFocusable = true
                }
                fragment.statusBackground?.visibility = View.GONE
                // Alpha is reset to 1 while the view is gone, so a later show does not start from
                // an earlier alpha.
                fragment.statusBackground?.alpha = 1f
            }
            else -> {
                // Replace the views list held by the window manager
                val reporter = target as r
                // The list swap runs only while reporter.a.get() returns false.
                if (!reporter.a.get()) {
                    val processor = q_2(reporter)
                    try {
                        val wmgrInstance = y_2.b_4.value
                        if (wmgrInstance != null) {
                            // A null instance or field skips the swap without logging.
                            val decorFieldRef = y_2.c_4.value as Field?
                            if (decorFieldRef != null) {
                                // The current list is read from the instance, passed through the
                                // processor, and the returned list is written back into the same
                                // field.
                                val currentList = decorFieldRef.get(wmgrInstance) as ArrayList<View>
                                val newList = processor.invoke(currentList)
                                decorFieldRef.set(wmgrInstance, newList)
                            }
                        }
                    } catch (ex: Throwable) {
                        // Any failure in the lookup, casts or reflective access is logged as a
                        // warning and swallowed, so this branch never throws out of run().
                        Log.w("WindowManagerSpy", ex)
                    }
                }
            }
        }
    }
}
