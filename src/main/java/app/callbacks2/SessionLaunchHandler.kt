package app.callbacks2

import com.jalvolia.sdk.JalvoLiaFaceScanProcessor
import com.jalvolia.sdk.JalvoLiaIDScanProcessor
import com.jalvolia.sdk.JalvoLiaSessionActivity
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import session.SessionToken

/**
 * Launches the JalvoLia session once a session token arrives. The same controller serves as both
 * the face scan processor and the ID scan processor.
 */
internal class SessionLaunchHandler(val loginHandler: LivenessFlowController) :
    Function1<SessionToken, Unit> {
    override fun invoke(session: SessionToken) {

        loginHandler.internalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - liveliness/session-token/v3"
        )

        (loginHandler.activity as DIProvidingBaseActivity).gallazaMainViewModel.getLivenessUiState().canOpenLiveliness =
            true

        // canOpenLiveliness is set before this launch; resetSessionState clears it again when a
        // scan ends.
        JalvoLiaSessionActivity.createAndLaunchSession(
            loginHandler.activity,
            loginHandler as JalvoLiaFaceScanProcessor,
            loginHandler as JalvoLiaIDScanProcessor,
            session.sessionToken
        )
    }
}
