/*
 * Implements several callback interfaces with one-line bodies. They read a cursor column, forward
 * a reply to WebViewClientFlutterApiImpl.s, look up a device name from a Context and adapt a JSON
 * reader.
 */
package io.flutter.plugins.webviewflutter;

import android.content.Context;
import android.database.Cursor;
import android.provider.Settings;
import android.util.JsonReader;

import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.d1_2;
import io.sentry.android.core.util.a_2;
import io.sentry.j3_2;
import io.sentry.z4_2;

import java.io.IOException;

import me.carda.awesome_notifications.core.databases.SQLitePrimitivesDB;

public final class DeviceInfoReply
  implements GeneratedAndroidWebView.WebViewFlutterApi.Reply, a_2.a_3, SQLitePrimitivesDB.b_2, pc.f_2.a_2, j3_2.a_2
{
  /**
   * Returns the whole builder's text, not just the appended part: a builder holding "x", given 5
   * and ':', yields "x5:".
   */
  public static String appendIntAndChar(StringBuilder paramStringBuilder, int paramInt, char paramChar)
  {
    paramStringBuilder.append(paramInt);
    paramStringBuilder.append(paramChar);
    return paramStringBuilder.toString();
  }
  
  /**
   * Reads column paramInt of the cursor's current row as a boxed float, so the cursor must already
   * be positioned on a row.
   */
  public final Object a(Cursor paramCursor, int paramInt)
  {
    return Float.valueOf(paramCursor.getFloat(paramInt));
  }
  
  public final void d(z4_2 paramOptions)
  {
    SentryAndroidOptions localOptions = (SentryAndroidOptions)paramOptions;
    io.sentry.util.a_2 localLock = d1_2.b;
  }
  
  public final void reply(Object paramObject)
  {
    WebViewClientFlutterApiImpl.s((Void)paramObject);
  }
  
  /**
   * Reads the global "device_name" setting through the context's content resolver;
   * Settings.Global.getString returns null when that setting is absent.
   */
  public final Object b(Context paramContext)
  {
    return Settings.Global.getString(paramContext.getContentResolver(), "device_name");
  }
  
  /**
   * Parsing is delegated to pc.f_2.e, and its IOException propagates to the caller.
   */
  public final Object c(JsonReader paramJsonReader)
    throws IOException
  {
    return pc.f_2.e(paramJsonReader);
  }
}
