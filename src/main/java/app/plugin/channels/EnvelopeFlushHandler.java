/*
 * Acts either as a Sentry hint consumer for a transport flush task or as a
 * SharedPreferencesAsyncApi message handler, depending on the stored target.
 */
package app.plugin.channels;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi;
import io.sentry.t4_2;

public final class EnvelopeFlushHandler implements BasicMessageChannel.MessageHandler, io.sentry.util.d_2.a_2 {
    public final Object target;

    public EnvelopeFlushHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        io.sentry.transport.b_2.b_3 flushTask = (io.sentry.transport.b_2.b_3) this.target;
        io.sentry.hints.f_2 hint = (io.sentry.hints.f_2) obj;
        boolean canFlush = hint.f(flushTask.a.a.a);
        io.sentry.transport.b_2 transport = flushTask.this$0;
        // Only when the hint's f check passes is b called and the flush logged at debug. Otherwise
        // nothing is called on the hint and only the skip is logged.
        if (canFlush) {
            hint.b();
            transport.c.getLogger().c(t4_2.DEBUG, "Disk flush envelope fired");
            return;
        }
        transport.c.getLogger().c(t4_2.DEBUG, "Not firing envelope flush as there's an ongoing transaction");
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        SharedPreferencesAsyncApi.Companion.m((SharedPreferencesAsyncApi) this.target, obj, reply);
    }
}
