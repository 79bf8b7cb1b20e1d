package com.gallaza.gallazaSdk.api.ui

/**
 * Being sealed, a when over Hidden and Visible is exhaustive; a title and click action exist only
 * when visible.
 */
sealed class ZalvaToButton {
    /**
     * The button is not shown.
     */
    data object ZalvaToButtonHidden : ZalvaToButton()

    /**
     * The button is shown with a title and a click action.
     */
    data class ZalvaToButtonVisible(
        /**
         * Title shown on the button.
         */
        val buttonTitle: String,
        /**
         * Action executed by button click.
         */
        val buttonAction: () -> Unit,
    ) : ZalvaToButton()
}
