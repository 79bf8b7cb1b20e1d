/*
 * Wraps an upload status controller in a single holder object.
 */
package app.rx.wrappers

import identification.results.UploadStatusController

internal class PhotosStateHolder(val storeUploadedPhotosStateUseCase: UploadStatusController)
