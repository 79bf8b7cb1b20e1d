/*
 * A shared no-op zero-argument callback for callers that require one.
 */
package app.sms

object UnitProvider : Function0<Unit> {
    override fun invoke() { /* no-op */ }
}
