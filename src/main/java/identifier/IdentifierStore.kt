package identifier

import stream.ValueSubject

interface IdentifierStore {
    /**
     * The implementation names this parameter identifier, so named-argument calls depend on the
     * static type.
     */
    fun setIdentifier(identification: String)
    fun getIdentifier(): ValueSubject<String>
}
