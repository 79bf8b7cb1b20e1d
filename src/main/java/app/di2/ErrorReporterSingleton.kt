/*
 * Stateless factory that builds a new CameraStateStore on every invoke call.
 */
package app.di2

import app.camera.CameraStateStore

object ErrorReporterSingleton : Function0<Any> {
    override fun invoke(): Any = CameraStateStore()
}
