/*
 * Holds one mutable state model reference, null until assigned.
 */
package app.state

import app.model.StateModel

class ModelHolder {
    @JvmField
    var state: StateModel? = null
}
