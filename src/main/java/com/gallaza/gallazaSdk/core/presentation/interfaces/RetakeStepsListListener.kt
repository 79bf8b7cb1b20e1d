/*
 * Single no-argument callback interface; implementers define what onRetakeStepsList triggers.
 */
package com.gallaza.gallazaSdk.core.presentation.interfaces

interface RetakeStepsListListener {
    fun onRetakeStepsList()
}
