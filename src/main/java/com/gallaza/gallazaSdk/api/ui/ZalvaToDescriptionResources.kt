/*
 * Holds the description text, support email and click action for the description view.
 */
package com.gallaza.gallazaSdk.api.ui

data class ZalvaToDescriptionResources(
    val description: String,
    val supportEmail: String,
    val onClickAction: () -> Unit
)
