/*
 * Watches the authentication-result LiveData for the GarveLio fragment and acts only when
 * processing has finished. On a successful, non-null response whose processingStatus maps to
 * FINISHED, it marks the result view model finished, stores the result, stops the results checker
 * and passes the result to handleAuthenticationResult. Every other status, every error and every
 * empty response is ignored.
 */
package app.identification.results

import androidx.lifecycle.Observer
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.core.domain.models.GallazaProcessingStatus
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.networking.Status
import com.gallaza.gallazaSdk.idenfycore.networking.Resource

class ProcessingStatusObserver(private val fragment: GarveLioFragment) : Observer<Resource<out AuthenticationResultResponseInternal>> {
    override fun onChanged(response: Resource<out AuthenticationResultResponseInternal>) {
        if (response.status == Status.SUCCESS) {
            val result = response.data

            if (result != null) {
                val processingStatus = result.processingStatus
                // A processingStatus that matches no entry falls back to NOT_STARTED, which the
                // when below ignores.
                val status = GallazaProcessingStatus.entries.firstOrNull { it.status == processingStatus } ?: GallazaProcessingStatus.NOT_STARTED

                when (status) {

                    GallazaProcessingStatus.FINISHED -> {
                        val results = fragment.resultViewModel
                        results.finished = true
                        results.authResultHolder?.currentResult = result
                        results.garveLioChecker?.checkingResultsUseCase?.stop()

                        // Hard cast: the fragment must be attached to an GallazaMainActivity.
                        fragment.resultViewModel.handleAuthenticationResult(result, fragment.activity as GallazaMainActivity)
                    }

                    else -> {}
                }
            }
        }
    }
}
