/*
 * A stateless zero-argument callback whose invoke does nothing and returns Unit.
 */
package app.flow3

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
