/*
 * Each call creates a new GatedExecutor wired to the shared idle check.
 */
package net.talriria.face.iad.capture.internal;

public abstract class IdleExecutorCheckFactory {
    public static final GatedExecutor create() {
        return new GatedExecutor(IdleExecutorCheck.INSTANCE);
    }
}
