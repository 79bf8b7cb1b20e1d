/*
 * Holds the shared state of the identification flow: services that must be assigned before use,
 * plus LiveData for the steps, navigation events and current step UI state.
 */
package app.gallaza.viewmodel

import androidx.lifecycle.MutableLiveData
import app.flow2.FlowController
import app.flow4.Step2
import app.liveness2.LivenessEnroller
import app.network.DocumentStepMapper
import documentanalysis.DocumentAnalyzationStore
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import identification.results.UploadStatusController
import identity.ui.CurrentStepUIViewModel
import app.flow4.DocumentFlow
import app.settings.GallazaInternalSettings
import uistate.NavigationEvent as NavigationCommand

internal class GallazaMainState {
    /**
     * Reading any lateinit property before it is assigned throws, so whoever creates this object
     * must set them first.
     */
    lateinit var internalSettings: GallazaInternalSettings
    lateinit var identificationUserDetailsService: FlowController
    lateinit var documentFlow: DocumentFlow
    lateinit var storeDocumentAnalyzationData: DocumentAnalyzationStore
    lateinit var settings: GallazaSettingsV2
    lateinit var livenessEnroller: LivenessEnroller
    lateinit var documentStepMapper: DocumentStepMapper
    lateinit var storeUploadedPhotosStateUseCase: UploadStatusController
    val steps = MutableLiveData<Step2>()
    val navigationEvents = MutableLiveData<Event<NavigationCommand>>()
    val currentStepState = MutableLiveData<CurrentStepUIViewModel>()

    /**
     * Returns true only when partner info hides document selection and no document analysis has
     * been stored; with selection hidden but analyzed set to true, the result is false.
     */
    fun shouldSkipDocumentSelection(): Boolean =
        !identificationUserDetailsService.partnerInfo.isShowDocumentSelection && !storeDocumentAnalyzationData.analyzed
}
