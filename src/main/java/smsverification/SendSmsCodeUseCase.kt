/*
 * Contract for sending an SMS verification code and getting the phone verification state back.
 */
package smsverification

import com.gallaza.gallazaSdk.features.smsverification.domain.models.SendSMSCodeBody
import identity.phone.PhoneVerificationState
import io.reactivex.rxjava3.core.Single

/**
 * Contract for sending an SMS code.
 */
interface SendSmsCodeUseCase {
    fun sendSmsCode(body: SendSMSCodeBody): Single<PhoneVerificationState>
}
