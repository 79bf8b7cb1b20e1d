/*
 * Two outcomes of bank verification, read from BankVerificationToken's successIndicator.
 */
package com.gallaza.gallazaSdk.features.bankverification.domain.models

enum class BankVerificationSuccessIndicator {
  SUCCESS,
  FAILED,
}
