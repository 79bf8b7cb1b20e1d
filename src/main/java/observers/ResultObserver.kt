package observers

import app.faceauth.FaceCameraPreviewFragment
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import io.p100.app.R

/** The onboarding's continue in face matching: the camera that takes the photo to match. */
class ResultObserver(private val activity: FaceAuthenticationActivity) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (!show) return
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.root_container, FaceCameraPreviewFragment()).commit()
    }
}
