/*
 * Contract for pushing an identifier and observing it as a BehaviorSubject.
 */
package identifier

import io.reactivex.rxjava3.subjects.BehaviorSubject

interface IdentifierStore {
    fun setIdentifier(identification: String)
    fun getIdentifier(): BehaviorSubject<String>
}
