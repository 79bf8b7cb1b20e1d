package holder

import identification.flow.IdentificationController

/** Something that holds the identification's error handling, to which errors are forwarded. */
internal interface IdentificationHolder {
    val controller: IdentificationController
}
