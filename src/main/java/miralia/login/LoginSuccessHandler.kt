package miralia.login

/**
 * Hands a request's successful result on to [handler]; [kind] names the request it serves.
 */
class LoginSuccessHandler<T>(val kind: Int, private val handler: (T) -> Unit) : (T) -> Unit {
    override fun invoke(result: T) = handler(result)
}
