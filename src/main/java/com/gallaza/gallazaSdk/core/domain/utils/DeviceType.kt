package com.gallaza.gallazaSdk.core.domain.utils

import androidx.annotation.Keep

/**
 * Only its companion object is used, as the receiver for extension functions such as
 * toGallazaDeviceTypeEnum.
 */
class DeviceType {

    @Keep
    companion object
}
