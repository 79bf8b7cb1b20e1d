/*
 * Stateless factory that builds a new CameraDataStateStore on every invoke call.
 */
package app.di2

import app.camera.CameraDataStateStore

object AnalyticsProviderSingleton : Function0<Any> {
    override fun invoke(): Any = CameraDataStateStore()
}
