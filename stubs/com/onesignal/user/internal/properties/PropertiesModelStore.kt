// Stands in for OneSignal's PropertiesModelStore and PropertiesModel (not served): the user's one properties model,
// kept in memory; language.PropertiesLanguageSource reads and sets its language.
package com.onesignal.user.internal.properties

import com.onesignal.common.modeling.Model

class PropertiesModel : Model() {
    var language: String? = null
}

open class PropertiesModelStore {
    val model: PropertiesModel = PropertiesModel()
}
