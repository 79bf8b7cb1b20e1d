package com.gallaza.gallazaSdk.garvelio.data.models

import android.os.Parcelable
import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.gallaza.gallazaSdk.api.response.SuspectedIdentificationStatus
import kotlinx.parcelize.Parcelize

/**
 * All three statuses are non-null. Each must be set before parceling.
 */
@Parcelize
data class InternalGallazaIdentificationResult(
    val autoIdentificationStatus: AutoIdentificationStatus,
    val manualIdentificationStatus: InternalManualIdentificationStatus,
    val suspectedIdentificationStatus: SuspectedIdentificationStatus
) : Parcelable
