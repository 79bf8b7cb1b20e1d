package com.gallaza.gallazaSdk.providerselection.domain.models

import androidx.annotation.StringRes

/**
 * A failed provider login as the login-failed dialog shows it: its title and description, and
 * whether the user may try again.
 */
sealed class ProviderLoginError(@StringRes val title: Int, @StringRes val description: Int) {

    class LoginFailCanRetry(@StringRes title: Int, @StringRes description: Int) : ProviderLoginError(title, description)

    class LoginFailCannotRetry(@StringRes title: Int, @StringRes description: Int) : ProviderLoginError(title, description)
}
