/*
 * Builds the entries for the language picker. execute goes through every GallazaLocaleEnum
 * constant and hands each one that has a branch, with its label in that language, to
 * LanguageItemFactory.addLanguage. addLanguage fills a working list, which execute then orders by
 * nameResId and returns as a read-only copy. The class has no fields, and each call starts from an
 * empty list.
 */
package com.gallaza.gallazaSdk.languageselection.domain.usecases

import cl.LanguageItemFactory
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaLocaleEnum
import com.gallaza.gallazaSdk.languageselection.ui.uiviewmodel.LanguageUIViewModel

/**
 * Builds the language picker entries from GallazaLocaleEnum, one entry per constant that has a
 * branch below, each labelled with the language's own name.
 */
class LocaleToUIViewModelMapperUseCase {
    /**
     * The sort at the end sets the result order, not the order of the enum. If no constant matches
     * a branch, addLanguage is never called and an empty list comes back.
     */
    fun execute(): List<LanguageUIViewModel> {
        // addLanguage appends to this working list. The same list is passed into every branch, so
        // all entries end up in one place.
        val tempLanguageList: ArrayList<LanguageUIViewModel> = ArrayList()

        // Constants without a branch fall to else and are left out. A new GallazaLocaleEnum value
        // appears in the picker only once it gets a branch here.
        for (gallazaLocaleEnum in GallazaLocaleEnum.values()) {
            // Each constant is visited once, and its branch sets the label shown for it. The label
            // is a literal string passed straight to addLanguage, not looked up from resources
            // here.
            when (gallazaLocaleEnum) {
                GallazaLocaleEnum.EN -> LanguageItemFactory.addLanguage("English", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.DE -> LanguageItemFactory.addLanguage("Deutsch", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.PL -> LanguageItemFactory.addLanguage("Polski", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.LT -> LanguageItemFactory.addLanguage("Lietuvių", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.LV -> LanguageItemFactory.addLanguage("Latviešu", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.ET -> LanguageItemFactory.addLanguage("Eesti", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.RU -> LanguageItemFactory.addLanguage("P\u0443\u0441\u0441\u043a\u0438\u0439", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.ZH -> LanguageItemFactory.addLanguage("汉语", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.FR -> LanguageItemFactory.addLanguage("Français", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.SV -> LanguageItemFactory.addLanguage("Svenska", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.ES -> LanguageItemFactory.addLanguage("Español", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.NL -> LanguageItemFactory.addLanguage("Nederlands", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.SR -> LanguageItemFactory.addLanguage("Српски", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.DA -> LanguageItemFactory.addLanguage("Dansk", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.BG -> LanguageItemFactory.addLanguage("Български", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.UK -> LanguageItemFactory.addLanguage("Українська", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.SK -> LanguageItemFactory.addLanguage("Slovenčina", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.PT -> LanguageItemFactory.addLanguage("Português", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.NO -> LanguageItemFactory.addLanguage("Norsk", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.RO -> LanguageItemFactory.addLanguage("Română", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.IT -> LanguageItemFactory.addLanguage("Italiano", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.FI -> LanguageItemFactory.addLanguage("Suomi", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.TR -> LanguageItemFactory.addLanguage("Türkçe", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.VI -> LanguageItemFactory.addLanguage("Tiếng Việt", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.ID -> LanguageItemFactory.addLanguage("Bahasa Indonesia", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.HI -> LanguageItemFactory.addLanguage("हिन्दी", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.TH -> LanguageItemFactory.addLanguage("ภาษาไทย", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.CS -> LanguageItemFactory.addLanguage("Čeština", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.HU -> LanguageItemFactory.addLanguage("Magyar", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.EL -> LanguageItemFactory.addLanguage("Ελληνικά", gallazaLocaleEnum, tempLanguageList)
                GallazaLocaleEnum.HR -> LanguageItemFactory.addLanguage("Hrvatski", gallazaLocaleEnum, tempLanguageList)
                else -> Unit
            }
        }

        // A list with zero or one entry is already in order, so the sort is skipped. sortBy is
        // stable and ascending. For example, entries with nameResId values 5 and 3 come out as 3
        // then 5, and entries with equal keys keep the enum's declaration order.
        if (tempLanguageList.size > 1)
            tempLanguageList.sortBy { it.nameResId }

        // toList returns a new read-only List, so callers cannot add to or reorder the working
        // list.
        return tempLanguageList.toList()
    }
}
