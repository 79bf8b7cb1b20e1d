/*
 * Declares the same single-shot digital ID session request under a separate interface.
 */
package app.digitid.session

import app.digitid.model.DigitIdSessionResponse
import io.reactivex.rxjava3.core.Single

internal interface DigitIdSessionSupplier {

    fun observeDigitIdSession(): Single<DigitIdSessionResponse>
}
