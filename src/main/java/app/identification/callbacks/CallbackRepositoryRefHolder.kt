/*
 * Wraps an IdentificationResultStore in a read-only property, with no further logic.
 */
package app.identification.callbacks

import app.identificationresult.IdentificationResultStore

class CallbackRepositoryRefHolder(val identificationCallbacksRepository: IdentificationResultStore) {
}
