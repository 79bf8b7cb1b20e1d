/*
 * Declares a call that checks an email verification code and returns a VerificationStatus.
 */
package app.emailverification

import com.gallaza.gallazaSdk.features.emailverification.domain.models.VerifyEmailCodeBody

import app.verification.VerificationStatus

import io.reactivex.rxjava3.core.Single

interface VerifyEmailCodeApi{

    fun verifyEmailCode2(body: VerifyEmailCodeBody?): Single<VerificationStatus>

}
