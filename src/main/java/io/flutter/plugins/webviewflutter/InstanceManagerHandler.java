/*
 * Uses one stored delegate in two ways. clear() casts it to WebViewFlutterPlugin and calls
 * WebViewFlutterPlugin.b. onMessage casts it to WebChromeClientHostApi and dispatches through
 * WebChromeClientHostApi.e.
 */
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BasicMessageChannel;

public final class InstanceManagerHandler
  implements BasicMessageChannel.MessageHandler, GeneratedAndroidWebView.InstanceManagerHostApi
{
  /**
   * Cast anew in each method, so the stored object must match the type that method casts to, or
   * that call throws ClassCastException.
   */
  public final Object delegate;
  
  public InstanceManagerHandler(Object paramObject)
  {
    this.delegate = paramObject;
  }
  
  public final void clear()
  {
    WebViewFlutterPlugin.b((WebViewFlutterPlugin)this.delegate);
  }
  
  public final void onMessage(Object paramObject, BasicMessageChannel.Reply paramReply)
  {
    GeneratedAndroidWebView.WebChromeClientHostApi.e((GeneratedAndroidWebView.WebChromeClientHostApi)this.delegate, paramObject, paramReply);
  }
}
