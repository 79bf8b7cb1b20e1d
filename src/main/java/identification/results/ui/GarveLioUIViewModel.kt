/*
 * Carries a progress percentage and the state of each uploaded photo, keyed by a string.
 */
package identification.results.ui

import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUploadedPhotosState

data class GarveLioUIViewModel(
    val percentage: Int,
    val uploadedPhotosStatesDictionary: HashMap<String, GarveLioUploadedPhotosState<Int>>
)
