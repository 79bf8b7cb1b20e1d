/*
 * Stores the identifier in a BehaviorSubject, which replays the latest value to each new
 * subscriber.
 */
package identifier

import io.reactivex.rxjava3.subjects.BehaviorSubject

class IdentifierStoreImpl : IdentifierStore {
    private val identifierSubject = BehaviorSubject.create<String>()

    override fun setIdentifier(identifier: String) {
        identifierSubject.onNext(identifier)
    }

    override fun getIdentifier() = identifierSubject
}
