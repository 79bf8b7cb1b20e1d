package apierror

import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse

/** A failed backend call, as the error handling reads it. */
sealed class ApiError {
    /** The backend answered with an error status; [errorResponse] is its body, null when unreadable. */
    class ErrorBody(val errorResponse: GallazaErrorResponse?) : ApiError()

    /** The call failed without an answer (no connection, time-out, ...). */
    class Other(val throwable: Throwable) : ApiError()
}
