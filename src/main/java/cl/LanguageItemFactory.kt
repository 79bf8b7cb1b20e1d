package cl

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum
import com.gallaza.gallazaSdk.languageselection.ui.uiviewmodel.LanguageUIViewModel

/**
 * Adds one language picker entry to a list being built.
 */
object LanguageItemFactory {
    fun addLanguage(name: String, locale: GallazaLocaleEnum, list: MutableList<LanguageUIViewModel>) {
        list.add(LanguageUIViewModel(name, locale))
    }
}
