/*
 * Reply callback that forwards the Void result of a WebViewClientFlutterApi call to
 * WebViewClientImpl.a.
 */
package io.flutter.plugins.webviewflutter;

public final class WebViewClientReplyE
  implements GeneratedAndroidWebView.WebViewClientFlutterApi.Reply
{
  public final void reply(Object paramObject)
  {
    WebViewClientHostApiImpl.WebViewClientImpl.a((Void)paramObject);
  }
}
