/*
 * Singleton no-argument callback whose invoke returns Unit and has no other effect.
 */
package app.flow

object DoNothingAction : () -> Unit {
    override fun invoke() = Unit
}
