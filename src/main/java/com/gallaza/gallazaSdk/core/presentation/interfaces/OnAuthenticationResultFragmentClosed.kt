/*
 * Single-method callback; implementers get a Boolean flag when notified of closing.
 */
package com.gallaza.gallazaSdk.core.presentation.interfaces

interface OnAuthenticationResultFragmentClosed {

    fun onAuthenticationResultFragmentClosed(userClosedProcess: Boolean)
}
