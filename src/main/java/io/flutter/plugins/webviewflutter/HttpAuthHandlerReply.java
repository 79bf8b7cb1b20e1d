/*
 * Reply callback that hands the Void result of an HttpAuthHandlerFlutterApi call to
 * WebViewClientFlutterApiImpl.n.
 */
package io.flutter.plugins.webviewflutter;

public final class HttpAuthHandlerReply
  implements GeneratedAndroidWebView.HttpAuthHandlerFlutterApi.Reply
{
  public final void reply(Object paramObject)
  {
    WebViewClientFlutterApiImpl.n((Void)paramObject);
  }
}
