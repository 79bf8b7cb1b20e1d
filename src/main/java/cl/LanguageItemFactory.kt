/*
 * Builds a language picker entry from its display name and locale and appends it to the caller's
 * list.
 */
package cl

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum
import com.gallaza.gallazaSdk.languageselection.ui.uiviewmodel.LanguageUIViewModel

/** Adds a language picker entry. */
object LanguageItemFactory {
    @JvmStatic
    fun addLanguage(name: String, locale: GallazaLocaleEnum, languages: MutableList<LanguageUIViewModel>) {
        languages.add(LanguageUIViewModel(name, locale))
    }
}
