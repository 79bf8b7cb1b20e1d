package com.gallaza.gallazaSdk.languageselection.ui.uiviewmodel

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum

/**
 * One entry of the language picker: the language's own name, as shown, and the locale it selects.
 * The resources hold no per-language name strings, so the name is kept as text.
 */
data class LanguageUIViewModel(val nameResId: String, val enum: GallazaLocaleEnum)
