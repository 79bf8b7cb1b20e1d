/*
 * Contract for verifying an SMS code and getting the phone verification state back.
 */
package smsverification

import com.gallaza.gallazaSdk.features.smsverification.domain.models.VerifySMSCodeBody
import identity.phone.PhoneVerificationState
import io.reactivex.rxjava3.core.Single

/**
 * Contract for verifying an SMS code.
 */
interface VerifySmsCodeUseCase {
    fun verifySmsCode(body: VerifySMSCodeBody): Single<PhoneVerificationState>
}
