/*
 * Wraps one object that plays one of three roles. It can be a MethodChannel.Result for error
 * reporting, a Map filled from a cursor by apply, or a SharedPreferencesAsyncApi for channel
 * messages.
 */
package app.plugin.channels;

import android.database.Cursor;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import s7.z_2;

public final class CursorMapHandler implements ChannelCallbacks.ErrorCallback, z_2.a_2, BasicMessageChannel.MessageHandler {
    public final Object func;

    public CursorMapHandler(Object obj) {
        this.func = obj;
    }

    @Override
    public final void reportError(String str, String str2) {
        ((MethodChannel.Result) this.func).error(str, str2, null);
    }

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) this.func;
        Cursor cursor = (Cursor) obj;
        i7.c_2 encoding = z_2.f;
        // Group the rows of the cursor into sets keyed by the id in the first column.
        while (cursor.moveToNext()) {
            // Reading starts from the cursor's current position. For example, rows (7,a,b),
            // (7,c,d) and (9,e,f) leave key 7 with a set built from both pairs and key 9 with a
            // set of one.
            long id = cursor.getLong(0);
            Set set = (Set) map.get(id);
            if (set == null) {
                set = new HashSet<>();
                map.put(id, set);
            }
            set.add(new z_2.b_2(cursor.getString(1), cursor.getString(2)));
        }
        // The result lives only in the mutated map, and the cursor is not closed here.
        return null;
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        SharedPreferencesAsyncApi.Companion.g((SharedPreferencesAsyncApi) this.func, obj, reply);
    }
}
