/*
 * Stores the fragment's tag as the navigation languageSelectionTag, then requests language
 * selection with true.
 */
package emailverification

import android.view.View

internal class RetainTagHandler(private val fragment: EmailVerificationFragment) : (View) -> Unit {
    override fun invoke(it: View) =
        with(fragment) {
            gallazaMainViewModel.navigation.languageSelectionTag = tag

            gallazaMainViewModel.navigation.requestLanguageSelection(true)
        }
}
