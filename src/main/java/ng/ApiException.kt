/*
 * Exception carrying a status code, optional response text and optional retry delay in seconds.
 */
package ng

class ApiException(
    val statusCode: Int,
    val response: String? = null,
    val retryAfterSeconds: Int? = null
) : Exception()
