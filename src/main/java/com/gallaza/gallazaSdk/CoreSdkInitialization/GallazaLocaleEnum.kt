/*
 * Maps each supported locale constant to its lowercase ISO-639-1 language code, read through the
 * locale property.
 */
package com.gallaza.gallazaSdk.CoreSdkInitialization

/**
 * All supported locales.
 * It provides easy mapping to ISO-639-1 language values
 */
enum class GallazaLocaleEnum(val locale: String) {
    /**
     * Each constant name is the uppercased code, so valueOf(code.uppercase()) finds it.
     */
    EN("en"),
    LT("lt"),
    BG("bg"),
    PL("pl"),
    RU("ru"),
    RO("ro"),
    LV("lv"),
    FR("fr"),
    IT("it"),
    DE("de"),
    ES("es"),
    SV("sv"),
    ET("et"),
    CS("cs"),
    NL("nl"),
    UK("uk"),
    PT("pt"),
    VI("vi"),
    SK("sk"),
    ID("id"),
    HI("hi"),
    TH("th"),
    HU("hu"),
    DA("da"),
    EL("el"),
    HR("hr"),
    NO("no"),
    SR("sr"),
    FI("fi"),
    TR("tr"),
    ZH("zh")

}
