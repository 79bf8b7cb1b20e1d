package com.gallaza.gallazaSdk.languageselection.ui.uiviewmodel

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum

/** One entry of the language picker: the language's own name (the row's text) and its locale. */
class LanguageUIViewModel(val nameResId: String, val enum: GallazaLocaleEnum)
