/*
 * Models what the middle of an onboarding screen shows: a drawable image or a video.
 * DocumentResource gives both kinds a nullable step, which each data subclass overrides and passes
 * up to its parent.
 */
package com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel

import android.net.Uri

import androidx.annotation.DrawableRes

internal sealed class OnBoardingCenterImageUIViewModel
{
    internal abstract class DocumentResource(open val step: String?) : OnBoardingCenterImageUIViewModel()
    internal data class DocumentImage(@DrawableRes val resId: Int, override val step: String?) : DocumentResource(step = step)
    internal data class DocumentVideo(val uri: Uri, val waitingTimeToContinue: Int, override val step: String?, val trustedPartner: Boolean) : DocumentResource(step = step)
}
