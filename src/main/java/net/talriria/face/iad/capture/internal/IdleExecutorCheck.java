/*
 * Shared stateless Kotlin one-argument lambda that answers whether a ThreadPoolExecutor has no
 * actively running threads, returning a boxed Boolean.
 */
package net.talriria.face.iad.capture.internal;

import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IdleExecutorCheck extends Lambda implements Function1 {
    public static final IdleExecutorCheck INSTANCE = new IdleExecutorCheck();

    public IdleExecutorCheck() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // A non-executor argument fails here with ClassCastException; a null passes the cast and
        // is rejected by the next check.
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) o;
        Intrinsics.checkNotNullParameter(threadPoolExecutor, "executor");

        return threadPoolExecutor.getActiveCount() == 0;
    }
}
