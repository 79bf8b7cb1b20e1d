/*
 * Single-method callback; implementers receive a Boolean passed as wasUserCancelled.
 */
package com.gallaza.gallazaSdk.core.presentation.interfaces

interface OnCameraClosedFragment {
    fun onCameraNewFragmentClosed(wasUserCancelled: Boolean)
}
