/*
 * A WebViewClientFlutterApi reply that forwards its Void result to WebViewClientCompatImpl.b. It
 * is also an insets listener whose a method returns whatever the imported activity's static a
 * computes.
 */
package io.flutter.plugins.webviewflutter;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity;

import r2.v_2;

public final class WindowInsetsReply
  implements GeneratedAndroidWebView.WebViewClientFlutterApi.Reply, v_2
{
  public final void reply(Object paramObject)
  {
    WebViewClientHostApiImpl.WebViewClientCompatImpl.b((Void)paramObject);
  }
  
  /**
   * The result comes straight from the activity's static method; nothing here changes or consumes
   * the insets itself.
   */
  public final WindowInsetsCompat a(View paramView, WindowInsetsCompat paramWindowInsetsCompat)
  {
    return GallazaMainActivity.a(paramView, paramWindowInsetsCompat);
  }
}
