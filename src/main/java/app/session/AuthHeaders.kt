package app.session

/** The Authorization header values of the SDK's requests. */
object AuthHeaders {
    fun bearerHeader(token: String?): String = "Bearer $token"
}
