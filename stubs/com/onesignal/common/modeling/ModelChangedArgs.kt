// Stands in for OneSignal's com.onesignal.common.modeling.ModelChangedArgs (not served): which
// property of which model changed, from what to what.
package com.onesignal.common.modeling

class ModelChangedArgs(
    val model: Model,
    val property: String,
    val oldValue: Any?,
    val newValue: Any?,
)
