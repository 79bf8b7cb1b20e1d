/*
 * Reply callback that passes the Void result of a WebViewFlutterApi call to
 * WebViewClientFlutterApiImpl.q.
 */
package io.flutter.plugins.webviewflutter;

public final class WebViewFlutterCompatReply
  implements GeneratedAndroidWebView.WebViewFlutterApi.Reply
{
  public final void reply(Object paramObject)
  {
    WebViewClientFlutterApiImpl.q((Void)paramObject);
  }
}
