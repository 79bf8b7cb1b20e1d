/*
 * Optional Int titles for up to two photo result cards, both null by default.
 */
package identity.ui

data class PhotoResultDetailsCardTitlesViewModel(
    val photoResultCardTitle: Int? = null,
    val photoResultCardTitleSecond: Int? = null
)
