/*
 * Singleton factory function; each invocation builds a new LivenessViewModel, returned as Any.
 */
package com.gallaza.gallazaSdk.core.presentation.view

import app.liveness.LivenessViewModel

object EmptyStateProvider : () -> Any {
    override fun invoke(): Any = LivenessViewModel()
}
