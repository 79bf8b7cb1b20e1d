package com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

/**
 * Rx function that adds retry when error logic.
 */
fun <T : Any> Observable<T>.retryWhenError(
    retryCount: Int,
    delayInSeconds: Long,
    s3API: Boolean
): Observable<T> =
    this.retryWhen(Function<Observable<Throwable>, ObservableSource<*>> { errors ->
        errors.zipWith(
            Observable.range(
                1,
                retryCount
            ),
            BiFunction<Throwable, Int, Pair<Throwable, Int>> { throwable, s -> Pair(throwable, s) }
        ).flatMap {

            // Each error is paired with its attempt number from the range. With retryCount 3,
            // errors 1 and 2 resubscribe after the delay and error 3 is rethrown, so at most 3
            // attempts run.
            if (it.second < retryCount && validateResponseStatus(s3API, it.first)) {
                Observable
                    .timer(
                        delayInSeconds,
                        TimeUnit.SECONDS
                    )
            } else {
                // An error from the handler ends retrying and passes this throwable downstream.
                Observable.error<Long>(it.first)
            }
        }

    })

/**
 * Rx function that adds retry when error logic.
 *
 * @param retryCount - how many times getting response can be repeated.
 * @param delayInSeconds - delay between request attempts.
 * @param s3API - when true, every error is retried.
 */
fun <T : Any> Single<T>.retryWhenError(
    retryCount: Int,
    delayInSeconds: Long,
    s3API: Boolean
): Single<T> {
    // Same rules as the Observable version, but Single's retryWhen hands the errors over as a
    // Flowable.
    return retryWhen(
        Function<Flowable<Throwable>, Publisher<*>> { errors ->
            errors.zipWith(
                Flowable.range(
                    1,
                    retryCount
                ),
                BiFunction<Throwable, Int, Pair<Throwable, Int>> { throwable, count ->
                    Pair(
                        throwable,
                        count
                    )
                }
            ).flatMap {

                if (it.second < retryCount && validateResponseStatus(s3API, it.first)) {
                    Flowable.timer(
                        delayInSeconds,
                        TimeUnit.SECONDS
                    )
                } else {
                    Flowable.error<Long>(it.first)
                }
            }
        }
    )
}

/**
 * Validates if request is able to be repeated by status code.
 *
 * @param s3Api - when true, any error is retried.
 * @param e - error retrieved.
 */
private fun validateResponseStatus(s3Api: Boolean, e: Throwable): Boolean {
    // s3Api skips the status checks and retries every error.
    if (s3Api) {
        return true
    }

    return if (e is HttpException) {
        try {
            val code = e.code()
            // Retry on missing status, request timeout and server errors, except 501
            code == 0 || code == 408 ||
                (code != 403 && code != 404 && code != 429 && code != 501 && code in 500..Int.MAX_VALUE)
        } catch (e: Exception) {
            // If the status code can't be read, the error is not retried.
            false
        }
    } else {
        // Errors without an HTTP status, such as network failures, are always retried.
        true
    }

}
