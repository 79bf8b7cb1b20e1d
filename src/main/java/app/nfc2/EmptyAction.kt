/*
 * Supplies a shared no-op callback wherever a Function0<Unit> is required.
 */
package app.nfc2

object EmptyAction : Function0<Unit> {
    override fun invoke() {
        // do nothing
    }

}
