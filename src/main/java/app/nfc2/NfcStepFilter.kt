/*
 * Predicate that is true only for a Step2 named exactly "NFC".
 */
package app.nfc2

import app.flow4.Step2

object NfcStepFilter : (Step2) -> Boolean {
    override fun invoke(step: Step2): Boolean {
        return step.name == "NFC"
    }
}
