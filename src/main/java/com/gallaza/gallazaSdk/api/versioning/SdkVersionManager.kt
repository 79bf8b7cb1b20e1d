/*
 * Builds the SDK identification string from a mutable flavor and version.
 */
package com.gallaza.gallazaSdk.api.versioning

object SdkVersionManager {
    var version = "8.6.5"
    var flavor = "MOBILE_SDK"

    fun getVersionAndFlavor(): String {
        return "Android $flavor $version"
    }

}
