/*
 * Turns integer error codes into the flow's error screen: codes 101 to 106 each call
 * showErrorScreen(true), and any other code does nothing.
 */
package app.flow

import app.gallaza.viewmodel.GallazaFlowViewModel

internal class ErrorCodeHandler(
    private val viewModel: GallazaFlowViewModel,
) : IntCallback {

    override fun onResult(errorCode: Int) {
        when (errorCode) {
            101, 102, 103, 104 -> {
                viewModel.showErrorScreen(true)
            }

            105, 106 -> {
                viewModel.showErrorScreen(true)
            }
        }
    }
}
