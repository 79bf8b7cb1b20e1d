/*
 * Declares a single call that picks where a back press should navigate.
 */
package app.rx.wrappers

import com.gallaza.gallazaSdk.garvelio.domain.models.HandleBackActionFromGarveLioEnum

interface BackActionProvider {
    fun resolveBackAction(): HandleBackActionFromGarveLioEnum
}
