/*
 * Passes each error message string on to the fragment's showError.
 */
package app.identification.results

internal class StringCallbackAction(
    private val fragment: GarveLioFragment
) : (String) -> Unit {

    override fun invoke(message: String) {
        fragment.showError(message)
    }

}
