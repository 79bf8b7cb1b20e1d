/*
 * Reply callback that forwards the Void result of a WebViewClientFlutterApi call to
 * WebViewClientImpl.i.
 */
package io.flutter.plugins.webviewflutter;

public final class WebViewClientReplyH
  implements GeneratedAndroidWebView.WebViewClientFlutterApi.Reply
{
  public final void reply(Object paramObject)
  {
    WebViewClientHostApiImpl.WebViewClientImpl.i((Void)paramObject);
  }
}
