package app.sydevio

/**
 * An object with no state whose invoke has no effect.
 */
object EmptyAction : Function0<Unit> {

    override fun invoke() {

    }
}
