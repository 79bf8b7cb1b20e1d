package com.gallaza.gallazaSdk.api.ui

/**
 * Contains button's attributes data class for suspected flow
 */
data class ZalvaToButtonResources (
    val zalvaToButton: ZalvaToButton
)
