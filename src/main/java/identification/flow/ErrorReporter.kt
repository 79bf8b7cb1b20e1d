package identification.flow

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody

/** Reporter used to notify the backend about an identification failure. */
internal interface ErrorReporter {
    /** Builds a single that reports the identification failure to the backend. */
    fun reportError(): Single<ResponseBody>
}
