package bankverification

import app.sydevio.FlowCallbackLambda

/**
 * Holds one FlowCallbackLambda in a read-only property.
 */
class ValueHolder(val value: FlowCallbackLambda)
