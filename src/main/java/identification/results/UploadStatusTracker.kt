/*
 * Tracks upload progress per step and publishes it as Reset, InProgress or UploadsFinished states
 * on uiState. setUploadSteps supplies the step list, whose size alone sets the share of each step.
 * updateStepStatus records one step's state in an insertion-ordered dictionary keyed by step name,
 * recomputes the percentage and posts a state. Posted states hold the same dictionary instance, so
 * later updates or clearPhotos also change what earlier states contain, until resetState swaps in
 * a new one.
 */
package identification.results

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.default as default_
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUIViewModelState
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUploadedPhotosState
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUploadedPhotosState.GarveLioStatus
import app.flow4.Step2
import identification.results.ui.GarveLioUIViewModel

class UploadStatusTracker : UploadStatusController {
    /**
     * Working state whose dictionary is filled by updateStepStatus; LinkedHashMap keeps steps in
     * the order they were first reported.
     */
    private var uploadedPhotosState: GarveLioUIViewModel =
        GarveLioUIViewModel(
            percentage = 0,
            uploadedPhotosStatesDictionary = LinkedHashMap(),
        )

    /**
     * Starts as Reset at 0% so observers have a value before any upload is reported.
     */
    override val uiState: MutableLiveData<GarveLioUIViewModelState<GarveLioUIViewModel>> =
        MutableLiveData<GarveLioUIViewModelState<GarveLioUIViewModel>>().default_(
            GarveLioUIViewModelState.Reset(
                GarveLioUIViewModel(
                    percentage = 0,
                    uploadedPhotosStatesDictionary = LinkedHashMap(),
                )
            )
        )

    /**
     * Stays null until setUploadSteps runs, and updateStepStatus does nothing while it is null.
     */
    private var uploadsStepsList: List<Step2>? = null

    override fun updateStepStatus(step: String, status: GarveLioStatus) {
        val steps = uploadsStepsList ?: return
        // Step names are matched by toString, except SECOND_UTILITY_BILL, which is matched by
        // jsonName. NFC, MIRALIA and unknown steps all get the generic analysis message.
        val uploadStatusMessageStep = when (step) {
            Step.PASSPORT_COVER.toString() -> io.p100.app.R.string.gallaza_identification_results_title_additional_info_uploading_passport_cover_photo
            Step.UTILITY_BILL.toString() -> io.p100.app.R.string.gallaza_identification_results_title_additional_info_uploading_proof_of_address_photo
            Step.SECOND_UTILITY_BILL.jsonName -> io.p100.app.R.string.gallaza_identification_results_title_additional_info_uploading_second_proof_of_address_photo
            Step.FRONT.toString() -> io.p100.app.R.string.gallaza_identification_results_title_additional_info_uploading_front_document_photo
            Step.BACK.toString() -> io.p100.app.R.string.gallaza_identification_results_title_additional_info_uploading_back_document_photo
            Step.FACE.toString() -> io.p100.app.R.string.gallaza_identification_results_title_additional_info_uploading_face_document_photo
            Step.LIVENESS.toString() -> io.p100.app.R.string.gallaza_identification_results_title_additional_info_uploading_liveness_document_photo
            Step.NFC.toString() -> io.p100.app.R.string.gallaza_document_and_face_camera_results_document_analysis_description
            Step.MIRALIA.toString() -> io.p100.app.R.string.gallaza_document_and_face_camera_results_document_analysis_description

            else -> io.p100.app.R.string.gallaza_document_and_face_camera_results_document_analysis_description
        }
        // SUCCESS stores a Success with an empty message and LOADING stores a Loading with the
        // step message; any other status leaves the dictionary unchanged, but a progress state is
        // still posted below. A repeated step name overwrites its earlier entry.
        when (status) {
            GarveLioStatus.SUCCESS ->
                uploadedPhotosState.uploadedPhotosStatesDictionary[step] =
                    GarveLioUploadedPhotosState.Success(io.p100.app.R.string.gallaza_empty_string)

            GarveLioStatus.LOADING ->
                uploadedPhotosState.uploadedPhotosStatesDictionary[step] =
                    GarveLioUploadedPhotosState.Loading(uploadStatusMessageStep)

            else -> Unit
        }

        // Every step is worth an equal share; successes count only once all steps have a state
        val stepsCount = steps.size
        // Integer division: with 3 steps each is worth 33, so progress reads 33 and 66 before the
        // finished state reports 100. The step list must hold at least one step, or this division throws.
        val rawPercentage = 100 / stepsCount
        // With 3 steps where FRONT and BACK are Success and FACE has not been reported, the
        // dictionary holds 2 keys, so nothing counts and InProgress reports 0 until FACE gets an
        // entry.
        var completed = 0
        var percentage = 0
        uploadedPhotosState.uploadedPhotosStatesDictionary.keys.forEach {
            when (uploadedPhotosState.uploadedPhotosStatesDictionary[it]) {
                is GarveLioUploadedPhotosState.Success -> {
                    if (stepsCount == uploadedPhotosState.uploadedPhotosStatesDictionary.keys.size) {
                        completed++
                        percentage += rawPercentage
                    }
                }

                is GarveLioUploadedPhotosState.Error -> Unit
                is GarveLioUploadedPhotosState.Loading -> Unit
                else -> Unit
            }
        }
        // Reached only when every one of the stepsCount entries is Success; the finished state
        // reports 100 rather than the summed shares.
        if (completed == stepsCount) {
            uiState.postValue(
                GarveLioUIViewModelState.UploadsFinished(
                    GarveLioUIViewModel(
                        100,
                        uploadedPhotosState.uploadedPhotosStatesDictionary
                    )
                )
            )
        } else {
            // postValue lets this run off the main thread; the value reaches observers later, on
            // the main thread.
            uiState.postValue(
                GarveLioUIViewModelState.InProgress(
                    GarveLioUIViewModel(percentage, uploadedPhotosState.uploadedPhotosStatesDictionary)
                )
            )
        }
    }

    /**
     * Empties the dictionary in place without posting a state or touching the step list.
     */
    override fun clearPhotos() { uploadedPhotosState.uploadedPhotosStatesDictionary.clear() }

    /**
     * Replaces the whole object instead of clearing it, so states posted earlier keep their old
     * dictionary; assigning value means this must run on the main thread.
     */
    override fun resetState() {
        uploadedPhotosState = GarveLioUIViewModel(
            0, LinkedHashMap()
        )

        uiState.value = GarveLioUIViewModelState.Reset(uploadedPhotosState)
    }

    /**
     * Only the list's size is used, as the number of steps that must succeed.
     */
    override fun setUploadSteps(uploadedPhotos: List<Step2>) { uploadsStepsList = uploadedPhotos }

    /**
     * Sets Reset and then UploadsFinished at 100 with an empty map, both on the main thread,
     * whatever the earlier step states were.
     */
    override fun markAllUploaded() {
        resetState()
        uiState.value = GarveLioUIViewModelState.UploadsFinished(
            GarveLioUIViewModel(100, HashMap())
        )
    }
}
