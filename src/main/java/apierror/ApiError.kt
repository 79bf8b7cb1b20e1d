package apierror

import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse

/**
 * A failed backend call as ErrorParser reads it.
 */
sealed class ApiError {
    /**
     * The backend answered with an HTTP error status; errorResponse is its error body, or null
     * when the body is not one.
     */
    data class ErrorBody(val httpCode: Int, val errorResponse: GallazaErrorResponse?) : ApiError()

    /**
     * No answer came: the connection failed, timed out, or the request could not be made.
     */
    data class NoResponse(val throwable: Throwable) : ApiError()
}
