/*
 * Bundles four unrelated callback implementations with a static helper. They are a cursor float
 * reader, a process-foreground check, a hint consumer and a web-view reply forwarder.
 * checkNotNullArguments passes each of three objects, paired with its string, to xo.n_2.f.
 */
package androidx.compose.runtime;

import android.app.ActivityManager;
import android.database.Cursor;

import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;
import io.flutter.plugins.webviewflutter.WebViewClientFlutterApiImpl;

import me.carda.awesome_notifications.core.databases.SQLitePrimitivesDB;

public final class AppForegroundChecker implements GeneratedAndroidWebView.WebViewFlutterApi.Reply, io.sentry.util.f_2.a_2, io.sentry.util.d_2.a_2, SQLitePrimitivesDB.b_2 {
    public static void checkNotNullArguments(Applier applier, String str, SlotWriter slotWriter, String str2, RememberManager rememberManager, String str3) {
        xo.n_2.f(applier, str);
        xo.n_2.f(slotWriter, str2);
        xo.n_2.f(rememberManager, str3);
    }

    @Override // me.carda.awesome_notifications.core.databases.SQLitePrimitivesDB.b_2
    public Object a(Cursor cursor, int i) {
        // Reads column i of the cursor's current row as a float and boxes it. The cursor must
        // already be positioned on a row.
        return Float.valueOf(cursor.getFloat(i));
    }

    @Override
    public void accept(Object obj) {
        ((io.sentry.hints.n_2) obj).b(false);
    }

    @Override
    public Object d() {
        Boolean bool;
        try {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // Importance 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND, so only a foreground
            // process yields true. Any Throwable raised while reading the state yields false.
            bool = Boolean.valueOf(runningAppProcessInfo.importance == 100);
        } catch (Throwable unused) {
            bool = Boolean.FALSE;
        }
        return bool;
    }

    @Override // io.flutter.plugins.webviewflutter.GeneratedAndroidWebView.WebViewFlutterApi.Reply
    public void reply(Object obj) {
        WebViewClientFlutterApiImpl.r((Void) obj);
    }
}
