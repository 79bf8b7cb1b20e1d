/*
 * Reply callback that passes the Void result of a FileChooserParamsFlutterApi call to
 * WebChromeClientFlutterApiImpl.q.
 */
package io.flutter.plugins.webviewflutter;

public final class FileChooserParamsReply
  implements GeneratedAndroidWebView.FileChooserParamsFlutterApi.Reply
{
  public final void reply(Object paramObject)
  {
    WebChromeClientFlutterApiImpl.q((Void)paramObject);
  }
}
