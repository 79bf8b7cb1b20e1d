/*
 * Single-thread executor that consults a gate before queueing each task; accepted tasks wait in an
 * unbounded queue and run one at a time in submission order.
 */
package net.talriria.face.iad.capture.internal;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

/**
 * GatedExecutor checks the condition before running the task, otherwise the task will be ignored.
 */
public final class GatedExecutor extends ThreadPoolExecutor {

    public final Function1 gate;

    public GatedExecutor(Function1 isExecutable) {
        super(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>());

        this.gate = isExecutable;
    }

    @Override
    public final void execute(Runnable runnable) {
        // The gate receives this executor; when it returns false, the runnable is dropped silently
        // and no exception is raised.
        if ( ((Boolean) gate.invoke(this)).booleanValue() ) {
            
            super.execute(runnable);
        }
    }
}
