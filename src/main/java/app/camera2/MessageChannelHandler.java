/*
 * Adapts one stored target to several callback shapes: accept passes each value to the target as a
 * Lambda1, and onMessage routes a channel message and its reply by opcode.
 */
package app.camera2;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.sharedpreferences.Messages;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

import consumers.Consumer;
import lambdas.Lambda1;

public final class MessageChannelHandler implements ResultObserver.Listener, BasicMessageChannel.MessageHandler, Consumer {
    public final int opcode;
    public final Object target;

    public MessageChannelHandler(Object obj, int i) {
        this.opcode = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        Lambda1 function1 = (Lambda1) this.target;
        function1.invoke(obj);
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        int i = this.opcode;
        Object obj2 = this.target;
        // Opcode 2 goes to SharedPreferencesApi.b and every other opcode to WebViewHostApi.q; the
        // target must match that type or the cast fails.
        switch (i) {
            case 2:
                Messages.SharedPreferencesApi.b((Messages.SharedPreferencesApi) obj2, obj, reply);
                return;
            default:
                GeneratedAndroidWebView.WebViewHostApi.q((GeneratedAndroidWebView.WebViewHostApi) obj2, obj, reply);
                return;
        }
    }
}
