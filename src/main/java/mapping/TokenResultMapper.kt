package mapping

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Hands each value on to a Kotlin function that answers the next request, as an RxJava flat-map
 * mapper. The kind is the caller's marker; this mapper behaves the same for every kind.
 */
class TokenResultMapper(private val function: (Any?) -> Any, private val kind: Int) : Function<Any, SingleSource<*>> {
    override fun apply(value: Any): SingleSource<*> = function(value) as SingleSource<*>
}
