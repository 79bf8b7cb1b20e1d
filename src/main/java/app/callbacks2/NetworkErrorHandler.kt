/*
 * Forwards a subscription error to the controller's delegate as a network error.
 */
package app.callbacks2

internal class NetworkErrorHandler(val controller: LivenessFlowController) :
    Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        controller.processingDelegate.onNetworkErrorOccured(error)
    }
}
