package com.gallaza.gallazaSdk.features.bankverification.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Every field is nullable and defaults to null, so callers must handle any missing one, isValid
 * and attemptsLeft included.
 */
@Keep
class BankVerificationToken(
  @field:Json(name = "tokenString") val tokenString: String? = null,
  @field:Json(name = "successIndicator") val successIndicator: BankVerificationSuccessIndicator? = null,
  @field:Json(name = "sessionUrl") val sessionUrl: String? = null,
  @field:Json(name = "isValid") val isValid: Boolean? = null,
  @field:Json(name = "attemptsLeft") val attemptsLeft: Int? = null,
) {
  /**
   * true when the bank step has its final answer, so the identification session goes on: the bank
   * verified the user (SUCCESS), or the verification failed (FAILED or isValid false) with no attempt left.
   */
  fun isBankVerificationRequired(): Boolean =
    successIndicator == BankVerificationSuccessIndicator.SUCCESS ||
      ((successIndicator == BankVerificationSuccessIndicator.FAILED || isValid == false) && !isRepeatAutoVerification())

  /** true while attempts are left (attemptsLeft above zero), so the verification is requested again with the session's token. */
  fun isRepeatAutoVerification(): Boolean = (attemptsLeft ?: 0) > 0
}
