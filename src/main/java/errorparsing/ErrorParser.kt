package errorparsing

import apierror.ApiError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponseJsonAdapter
import com.squareup.moshi.Moshi
import retrofit2.HttpException

/** Reads the backend's error response out of a failed call. */
object ErrorParser {

    /** The code of any error the backend did not name. */
    const val UNEXPECTED_ERROR = "GALLAZA_UNEXPECTED_ERROR"

    private val adapter by lazy { GallazaErrorResponseJsonAdapter(Moshi.Builder().build()) }

    @JvmStatic
    fun parse(error: Throwable): ApiError {
        if (error !is HttpException) return ApiError.Other(error)
        val body = runCatching { error.response()?.errorBody()?.string() }.getOrNull()
        val response = body?.let { runCatching { adapter.fromJson(it) }.getOrNull() }
        return ApiError.ErrorBody(response)
    }

    /** The backend's error identifier ("TOKEN_NOT_VALID", ...), or [UNEXPECTED_ERROR]. */
    @JvmStatic
    fun errorCode(error: ApiError): String =
        (error as? ApiError.ErrorBody)?.errorResponse?.identifier ?: UNEXPECTED_ERROR

    @JvmStatic
    fun readBody(error: Throwable): ApiError = parse(error)

    @JvmStatic
    fun readCode(error: ApiError): String = errorCode(error)
}
