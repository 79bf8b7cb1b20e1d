package miralia.login

/**
 * Hands a request's error on to [handler]; [kind] names the request it serves.
 */
class LoginErrorHandler(val kind: Int, private val handler: (Throwable) -> Unit) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = handler(error)
}
