/*
 * Reply callback that passes the Void result of a WebViewFlutterApi call to
 * WebChromeClientFlutterApiImpl.n.
 */
package io.flutter.plugins.webviewflutter;

public final class WebViewFlutterReply
  implements GeneratedAndroidWebView.WebViewFlutterApi.Reply
{
  public final void reply(Object paramObject)
  {
    WebChromeClientFlutterApiImpl.n((Void)paramObject);
  }
}
