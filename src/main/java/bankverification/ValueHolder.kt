package bankverification

import app.sydevio.FlowCallbackLambda

/**
 * Holds one callback (a FlowCallbackLambda, or the bank popup's pick callback) in a read-only property.
 */
class ValueHolder(val value: (Any?) -> Unit)
