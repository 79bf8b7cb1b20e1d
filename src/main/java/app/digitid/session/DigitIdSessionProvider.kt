package app.digitid.session

import app.digitid.model.DigitIdSessionResponse

/**
 * Exposes digital ID session creation as a stream. DigitIdSessionRepository implements it.
 */
internal interface DigitIdSessionProvider {

    fun observeDigitIdSession(): wm.j_2<DigitIdSessionResponse>
}
