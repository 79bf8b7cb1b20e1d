package tasks

import app.sms.SmsVerificationFragment

/**
 * Posted when a code check failed: after the failed status has been shown, the screen goes back
 * to entering the phone number (as the e-mail screen does). [kind] is the caller's variant number (3).
 */
class VerificationStatusResetTask(private val fragment: SmsVerificationFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.resetToInitialState()
    }
}
