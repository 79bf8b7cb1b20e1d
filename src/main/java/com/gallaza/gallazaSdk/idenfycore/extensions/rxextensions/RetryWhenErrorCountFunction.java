/*
 * Holds an l_2 given at construction and passes it, together with each value given to apply, to
 * RetryWhenErrorKt$retryWhenError$2.adaptInvokeLambda1, returning whatever that call returns.
 */
package com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions;

import wo.l_2;

public final class RetryWhenErrorCountFunction implements functions.Mapper {
    public final l_2 source;

    public RetryWhenErrorCountFunction(l_2 source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object obj) {
        return RetryWhenErrorKt$retryWhenError$2.adaptInvokeLambda1(obj, this.source);
    }
}
