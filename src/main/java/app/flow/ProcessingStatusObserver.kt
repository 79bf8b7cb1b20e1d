package app.flow

import androidx.lifecycle.Observer
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.core.domain.models.GallazaProcessingStatus
import com.gallaza.gallazaSdk.idenfycore.networking.Resource
import com.gallaza.gallazaSdk.idenfycore.networking.Status

/**
 * The custom waiting screen's results: once the backend reports the processing FINISHED, the
 * result is stored and handled (approved, failed, manual review ...) on the binder's activity.
 */
class ProcessingStatusObserver(private val owner: ProcessingStatusBinder) :
    Observer<Resource<out AuthenticationResultResponseInternal>> {
    override fun onChanged(response: Resource<out AuthenticationResultResponseInternal>) {
        val result = response.data
        if (response.status != Status.SUCCESS || result == null) return
        if (result.processingStatus != GallazaProcessingStatus.FINISHED.status) return
        owner.resultViewModel.authResultHolder?.currentResult = result
        owner.resultViewModel.handleAuthenticationResult(result, owner.activity)
    }
}
