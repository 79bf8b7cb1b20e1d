package errorparsing

import apierror.ApiError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.HttpException

/**
 * Reads the backend's error answers: an HTTP error status with a GallazaErrorResponse body
 * ({"identifier": …, "message": …}).
 */
object ErrorParser {
    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(GallazaErrorResponse::class.java)

    @JvmStatic
    fun parse(error: Throwable): ApiError =
        if (error is HttpException) {
            ApiError.ErrorBody(error.code(), readResponse(readBody(error)))
        } else {
            ApiError.NoResponse(error)
        }

    /**
     * The error's identifier, or GALLAZA_UNEXPECTED_ERROR when the backend sent none.
     */
    @JvmStatic
    fun errorCode(error: ApiError): String =
        (error as? ApiError.ErrorBody)?.errorResponse?.identifier ?: "GALLAZA_UNEXPECTED_ERROR"

    /**
     * The error body's text, or null when the error is not an HTTP answer. The body is peeked, so
     * it can be read again.
     */
    @JvmStatic
    fun readBody(error: Throwable): String? =
        (error as? HttpException)?.response()?.errorBody()?.source()?.peek()?.readUtf8()

    /**
     * The identifier in an error body, or null when the body is missing or not an error body.
     */
    @JvmStatic
    fun readCode(body: String?): String? = readResponse(body)?.identifier

    private fun readResponse(body: String?): GallazaErrorResponse? =
        try {
            body?.let { adapter.fromJson(it) }
        } catch (e: Exception) {
            null
        }
}
