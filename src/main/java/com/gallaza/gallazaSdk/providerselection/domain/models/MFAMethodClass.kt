package com.gallaza.gallazaSdk.providerselection.domain.models

import androidx.annotation.StringRes

/**
 * One way of receiving a one-time code, as the MFA method selection lists it. [hint] is the word
 * that finds the provider's original option again; the title is a string resource, or the
 * provider's own text for a general option.
 */
sealed class MFAMethodClass(val hint: String, @StringRes val title: Int?, val method: MFAMethodEnum)

class MFAMethodSecurityQuestion(hint: String, @StringRes title: Int, method: MFAMethodEnum) : MFAMethodClass(hint, title, method)

class MFAMethodCode(hint: String, @StringRes title: Int, method: MFAMethodEnum) : MFAMethodClass(hint, title, method)

/** An option shown with the provider's own text ([titleString]), which is also the selected method. */
class MFAMethodGeneral(hint: String, @StringRes title: Int?, val titleString: String, method: MFAMethodEnum) :
    MFAMethodClass(hint, title, method)
