/*
 * No-op zero-argument callback, passed where a completion function is required.
 */
package ui.privacypolicy

object EmptyCallback : Function0<Unit> {
    override fun invoke() {}
}
