/*
 * Reply callback that forwards the Void result of a WebViewClientFlutterApi call to
 * WebViewClientImpl.b.
 */
package io.flutter.plugins.webviewflutter;

public final class WebViewClientReplyF
  implements GeneratedAndroidWebView.WebViewClientFlutterApi.Reply, okhttp3.b_2
{
  public final void reply(Object paramObject)
  {
    WebViewClientHostApiImpl.WebViewClientImpl.b((Void)paramObject);
  }
}
