package confirmation

import app.flow2.FlowController

/**
 * Holder for the document session data
 */
class DocumentSessionHolder(
    val sessionData: FlowController
)
