// Adapter in Sentry's gesture package: hands on to SentryGestureListener's package-private clearScope, which the
// first commit's gesturetracing.GestureTransactionCallback (the listener's scope lambda) stands for.
package io.sentry.android.core.internal.gestures;

import io.sentry.IScope;

public final class GestureScopes {
    private GestureScopes() {
    }

    public static void clearScope(SentryGestureListener listener, IScope scope) {
        listener.clearScope(scope);
    }
}
