/*
 * Whenever the state is true, posts a kind-0 DeferredAction to the questionnaire's scroll view to
 * run 200 ms later.
 */
package app.callbacks

internal class ScrollOnShowCallback(
    private val fragment: QuestionnaireFragment
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        val isShown = state as Boolean
        if (isShown != false) {
            fragment.scrollView.postDelayed(DeferredAction(fragment, 0), 200L)
        }
    }
}
