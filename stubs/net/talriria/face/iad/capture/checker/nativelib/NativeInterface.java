// Stands in for the face-capture SDK's native command entry point (its native library is not here).
// Only the declaration: `call` is the library's native function, and `a` says whether the library is loaded,
// which nothing here does, so it stays false and the callers skip their calls.
package net.talriria.face.iad.capture.checker.nativelib;

public final class NativeInterface {
    public static boolean a;

    private NativeInterface() {
    }

    public static native Object call(Object[] args);
}
