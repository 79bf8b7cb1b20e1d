/*
 * A shared callable that does nothing, for use wherever a () -> Unit is needed.
 */
package app.country

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
