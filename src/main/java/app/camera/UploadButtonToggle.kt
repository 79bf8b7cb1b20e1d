/*
 * Enables or disables the upload button from a nullable flag; null returns early and leaves the
 * button as it was.
 */
package app.camera

class UploadButtonToggle internal constructor(private val screen: FaceCameraPreviewFragment) :
    Function1<Boolean?, Unit> {
    override fun invoke(isEnabled: Boolean?) {
        val enabled = isEnabled ?: return
        screen.uploadImageButtonV2.setEnabled(enabled)
    }
}
