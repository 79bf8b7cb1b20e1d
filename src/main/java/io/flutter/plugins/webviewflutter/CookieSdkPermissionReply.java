/*
 * Serves two interfaces: as a PermissionRequestFlutterApi reply it passes the Void result to
 * WebChromeClientFlutterApiImpl.m, and as an SDK checker it hands the level test to
 * CookieManagerHostApiImpl.e.
 */
package io.flutter.plugins.webviewflutter;

public final class CookieSdkPermissionReply
  implements CookieManagerHostApiImpl.AndroidSdkChecker, GeneratedAndroidWebView.PermissionRequestFlutterApi.Reply
{
  public final void reply(Object paramObject)
  {
    WebChromeClientFlutterApiImpl.m((Void)paramObject);
  }
  
  public final boolean sdkIsAtLeast(int paramInt)
  {
    return CookieManagerHostApiImpl.e(paramInt);
  }
}
