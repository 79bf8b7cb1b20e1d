/*
 * SDK checker for WebViewPlatformView that leaves the level test entirely to the static
 * WebViewPlatformView.a.
 */
package io.flutter.plugins.webviewflutter;

public final class WebViewPlatformViewSdkChecker
  implements WebViewHostApiImpl.WebViewPlatformView.AndroidSdkChecker
{
  public final boolean sdkIsAtLeast(int paramInt)
  {
    return WebViewHostApiImpl.WebViewPlatformView.a(paramInt);
  }
}
