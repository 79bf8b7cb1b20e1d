package com.gallaza.gallazaSdk.providerselection.domain.models

/** A failed provider login, with the login-failed dialog's title and description (string resources). */
sealed class ProviderLoginError(val title: Int, val description: Int) {
    /** The user has retries left: the dialog's OK starts the login again. */
    class LoginFailCanRetry(title: Int, description: Int) : ProviderLoginError(title, description)

    /** No retries left: the dialog's OK ends the flow with an error. */
    class LoginFailCannotRetry(title: Int, description: Int) : ProviderLoginError(title, description)
}
