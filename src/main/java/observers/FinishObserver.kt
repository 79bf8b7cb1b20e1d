package observers

import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity

/** Ends the face authentication with the stored result. */
class FinishObserver(private val activity: FaceAuthenticationActivity) : (Boolean) -> Unit {
    override fun invoke(finish: Boolean) {
        if (finish) activity.deliverFaceAuthenticationResults.finishWithResult()
    }
}
