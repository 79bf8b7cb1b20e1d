package identification.flow

import identifier.IdentifierStore

/** Holds the store for identification errors. */
internal class ErrorStoreHolder(val storeGallazaError: IdentifierStore)
