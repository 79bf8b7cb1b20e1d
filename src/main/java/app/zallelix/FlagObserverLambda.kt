/*
 * Starts the owning fragment's liveness check only when it receives true; false does nothing.
 */
package app.zallelix

class FlagObserverLambda(private val owner: GallazaCaptureFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val flag = p1 as Boolean
        if (flag) {
            owner.startLivenessCheck()
        }
    }
}
