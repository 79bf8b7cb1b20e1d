/*
 * Holds a single object that is either a Callable producing a Task or a SharedPreferencesAsyncApi,
 * depending on which interface the caller uses.
 */
package app.plugin.channels;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi;

import java.util.concurrent.Callable;

public final class CallableHandler implements com.google.android.gms.tasks.Continuation, BasicMessageChannel.MessageHandler {
    public final Object func;

    public CallableHandler(Object obj) {
        this.func = obj;
    }

    @Override
    public final Object then(com.google.android.gms.tasks.Task task) throws Exception {
        // The incoming task is ignored, and any exception from call propagates out of then.
        return (com.google.android.gms.tasks.Task) ((Callable) this.func).call();
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        SharedPreferencesAsyncApi.Companion.a((SharedPreferencesAsyncApi) this.func, obj, reply);
    }
}
