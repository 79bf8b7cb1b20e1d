/*
 * Declares a call that asks the service to send an email verification code and returns a
 * VerificationStatus.
 */
package app.emailverification

import com.gallaza.gallazaSdk.features.emailverification.domain.models.SendEmailCodeBody

import app.verification.VerificationStatus

import io.reactivex.rxjava3.core.Single

interface SendEmailCodeApi {
    fun sendEmailCode2(body: SendEmailCodeBody?): Single<VerificationStatus>
}
