package com.gallaza.gallazaSdk.garvelio.domain.models

/**
 * where to navigate on back action from identification results
 */
enum class HandleBackActionFromGarveLioEnum {

    /**
     * Adding a constant forces every exhaustive when over this enum to handle it.
     */
    NavigateToDocumentSelection,

    NavigateToCountrySelection,

    NavigateToCameraSession

}
