/*
 * Bundles three callbacks that share one target whose type depends on the role. As a task success
 * listener it ignores the task's value and replies success(null) on the MethodChannel.Result held
 * by the ResultSuccessCallback target. As an evaluator it returns the target string. As a message
 * handler it routes by kind.
 */
package app.plugin.channels;

import callbacks.ResultSuccessCallback;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;
import io.sentry.protocol.SentryId;

public final class AsyncApiMessageHandler implements com.google.android.gms.tasks.OnSuccessListener, BasicMessageChannel.MessageHandler, io.sentry.util.LazyEvaluator.Evaluator {
    public final int kind;
    public final Object target;

    public AsyncApiMessageHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The target must be a ResultSuccessCallback that also implements EmptyCallback, or one of
        // the casts throws.
        ChannelCallbacks.EmptyCallback emptyCallback = (ChannelCallbacks.EmptyCallback) this.target;
        ((MethodChannel.Result) ((ResultSuccessCallback) emptyCallback).target).success(null);
    }

    @Override
    public final Object evaluate() {
        String value = (String) this.target;
        SentryId ignored = SentryId.EMPTY_ID;
        return value;
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        // Kind 1 goes to SharedPreferencesAsyncApi.Companion.i, and any other kind goes to
        // WebViewHostApi.s.
        switch (this.kind) {
            case 1:
                SharedPreferencesAsyncApi.Companion.i((SharedPreferencesAsyncApi) this.target, obj, reply);
                return;
            default:
                GeneratedAndroidWebView.WebViewHostApi.s((GeneratedAndroidWebView.WebViewHostApi) this.target, obj, reply);
                return;
        }
    }
}
