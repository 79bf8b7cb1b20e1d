package identifier

import stream.ValueSubject

class IdentifierStoreImpl : IdentifierStore {
    private val identifierSubject = ValueSubject<String>()

    override fun setIdentifier(identifier: String) {
        identifierSubject.emit(identifier)
    }

    /**
     * Returns the live subject rather than a snapshot, so holders see every later setIdentifier.
     */
    override fun getIdentifier() = identifierSubject
}
