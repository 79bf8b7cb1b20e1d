/*
 * Declares how a caller obtains a digital ID session as a single-shot Rx result.
 */
package app.digitid.session

import app.digitid.model.DigitIdSessionResponse
import io.reactivex.rxjava3.core.Single

internal interface DigitIdSessionProvider {

    fun observeDigitIdSession(): Single<DigitIdSessionResponse>
}
