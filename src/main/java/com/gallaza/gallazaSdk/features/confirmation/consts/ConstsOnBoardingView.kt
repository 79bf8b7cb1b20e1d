/*
 * Shared camera onboarding timing settings: the face, liveness and document waiting durations and
 * the update delay are vars, so changes apply everywhere.
 */
package com.gallaza.gallazaSdk.features.confirmation.consts

internal object ConstsOnBoardingView {
    var cameraOnBoardingFaceWaitingDuration = 4
    var cameraOnBoardingLivenessWaitingDuration = 5
    var cameraOnBoardingDocumentWaitingDuration = 3

    const val cameraOnBoardingTimePlaceHolder = "**x**"

    var cameraOnBoardingDescriptionUpdateDelay: Long = 1000
}
