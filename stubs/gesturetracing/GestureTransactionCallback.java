// Stands in for Sentry's SentryGestureListener scope lambda (the transaction check of clearScope): the scope's
// transaction is cleared when it is the listener's active gesture transaction. The listener keeps that transaction
// private, so this hands on to its clearScope, which makes the same check.
package gesturetracing;

import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.android.core.internal.gestures.GestureScopes;
import io.sentry.android.core.internal.gestures.SentryGestureListener;

public final class GestureTransactionCallback implements Scope.IWithTransaction {
    private final SentryGestureListener listener;
    private final IScope scope;

    public GestureTransactionCallback(SentryGestureListener listener, IScope scope) {
        this.listener = listener;
        this.scope = scope;
    }

    @Override
    public void accept(ITransaction transaction) {
        GestureScopes.clearScope(listener, scope);
    }
}
