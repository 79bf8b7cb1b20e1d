package app.digitid.session

import app.digitid.model.DigitIdSessionResponse

/**
 * Has the same signature as DigitIdSessionProvider, but DigitIdSessionRepository implements only
 * the Provider.
 */
internal interface DigitIdSessionSupplier {

    fun observeDigitIdSession(): wm.j_2<DigitIdSessionResponse>
}
