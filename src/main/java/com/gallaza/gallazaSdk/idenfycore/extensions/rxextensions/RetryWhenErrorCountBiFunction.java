/*
 * Casts its two arguments to a Throwable and an Integer and passes them to
 * RetryWhenErrorKt$retryWhenError$2.pairErrorWithCount, returning the resulting MessageResult.
 */
package com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions;

import io.MessageResult;

public final class RetryWhenErrorCountBiFunction implements functions.BiMapper {
    @Override
    public final MessageResult apply(Object obj, Object obj2) {
        return RetryWhenErrorKt$retryWhenError$2.pairErrorWithCount((Throwable) obj, (Integer) obj2);
    }
}
