/*
 * Stateless factory that builds a new FaceAuthConfig on every invoke call.
 */
package app.di2

import faceauth.FaceAuthConfig

object ThemeProviderSingleton : Function0<Any> {
    override fun invoke(): Any = FaceAuthConfig()
}
