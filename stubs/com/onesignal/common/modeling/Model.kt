// Stands in for OneSignal's com.onesignal.common.modeling.Model (not served): the base of the
// models a model store holds, each known by its id.
package com.onesignal.common.modeling

open class Model {
    var id: String = ""
}
