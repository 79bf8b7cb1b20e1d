/*
 * Routes an error to one of two targets by kind: kind 0 posts it on the view model's error event,
 * and any other kind passes a non-null throwable to the holder's controller.
 */
package faceauth2

import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import holder.IdentificationHolder

class ErrorForwarder(
    private val target: Any, private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 ->
                (target as FaceAuthViewModel).errorEvent.value = Event(data as Throwable?)

            else ->
                (target as IdentificationHolder).controller.handleError(null, data as Throwable)

        }
    }
}
