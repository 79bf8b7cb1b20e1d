package app.dialog

import okhttp3.ResponseBody as e0_2

/**
 * Declared as a fun interface, so a lambda can stand in for the implementation.
 */
fun interface CancelFaceAuthenticationUseCase {

    fun cancelFaceAuthentication2(authToken: String): wm.j_2<e0_2>
}
