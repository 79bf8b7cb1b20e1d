/*
 * Reply callback that forwards the Void result of a WebViewClientFlutterApi call to
 * WebViewClientImpl.c.
 */
package io.flutter.plugins.webviewflutter;

public final class WebViewClientCloseReply
  implements GeneratedAndroidWebView.WebViewClientFlutterApi.Reply
{
  public final void reply(Object paramObject)
  {
    WebViewClientHostApiImpl.WebViewClientImpl.c((Void)paramObject);
  }
}
