/*
 * Holds one screen's title text, description resources and button resources as a single value.
 */
package com.gallaza.gallazaSdk.api.ui

data class IdentificationZalvaToViewResources(
    val title:String,
    val description: ZalvaToDescriptionResources,
    val buttonResources:ZalvaToButtonResources
)
