/*
 * Holds an IdentificationResultStore as a public property and adds no behaviour.
 */
package app.functional

import app.identificationresult.IdentificationResultStore

class IdentificationCallbacksHolder(
    val resultRepository: IdentificationResultStore
)
