/*
 * Reply callback that forwards the Void result of a WebViewClientFlutterApi call to
 * WebViewClientCompatImpl.f.
 */
package io.flutter.plugins.webviewflutter;

public final class WebViewClientCompatReply
  implements GeneratedAndroidWebView.WebViewClientFlutterApi.Reply
{
  public final void reply(Object paramObject)
  {
    WebViewClientHostApiImpl.WebViewClientCompatImpl.f((Void)paramObject);
  }
}
