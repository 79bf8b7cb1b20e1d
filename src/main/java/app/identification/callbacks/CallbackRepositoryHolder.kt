/*
 * Holds an IdentificationResultStore reference and adds no behavior of its own.
 */
package app.identification.callbacks

import app.identificationresult.IdentificationResultStore

class CallbackRepositoryHolder(val identificationCallbacksRepository: IdentificationResultStore) {
}
