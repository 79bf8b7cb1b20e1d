/*
 * Reply callback that forwards the Void result of a WebViewClientFlutterApi call to
 * WebViewClientImpl.g.
 */
package io.flutter.plugins.webviewflutter;

public final class WebViewClientReplyG
  implements GeneratedAndroidWebView.WebViewClientFlutterApi.Reply
{
  public final void reply(Object paramObject)
  {
    WebViewClientHostApiImpl.WebViewClientImpl.g((Void)paramObject);
  }
}
