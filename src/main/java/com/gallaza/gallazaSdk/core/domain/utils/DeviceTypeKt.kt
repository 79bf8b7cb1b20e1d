/*
 * Extends the DeviceType companion; the mapping always yields MOBILE_SDK, taking no input.
 */
package com.gallaza.gallazaSdk.core.domain.utils

import com.gallaza.gallazaSdk.CoreSdkInitialization.models.GallazaDeviceTypeEnum

fun DeviceType.Companion.toGallazaDeviceTypeEnum(): GallazaDeviceTypeEnum {
    return GallazaDeviceTypeEnum.MOBILE_SDK
}
