/*
 * Describes the back-to-account button: Hidden, or Visible with a title and a click callback.
 */
package com.gallaza.gallazaSdk.garvelio.presentation.state

sealed class BackToAccountButtonResources {
    object Hidden : BackToAccountButtonResources()
    data class Visible(
        val title: String,
        val buttonAction: () -> Unit
    ) : BackToAccountButtonResources()
}
