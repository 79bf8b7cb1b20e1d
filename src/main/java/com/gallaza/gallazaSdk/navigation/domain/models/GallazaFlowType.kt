/*
 * Tells a regular pass apart from a retake pass.
 */
package com.gallaza.gallazaSdk.navigation.domain.models

internal enum class GallazaFlowType {

    REGULAR,
    RETAKE

}
