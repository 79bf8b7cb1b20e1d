/*
 * Serves as a channel message handler dispatching to WebChromeClientHostApi.f. It is also an
 * InstanceManager finalization listener that passes each finalized identifier, with the delegate
 * cast to BinaryMessenger, to WebViewFlutterPlugin.a.
 */
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

import okhttp3.n_2;

public final class WebChromeClientMessageHandler
  implements BasicMessageChannel.MessageHandler, InstanceManager.FinalizationListener, n_2.b_2
{
  public final Object delegate;
  
  public WebChromeClientMessageHandler(Object paramObject)
  {
    this.delegate = paramObject;
  }
  
  /**
   * Here the delegate must be a BinaryMessenger, while onMessage needs a WebChromeClientHostApi,
   * so each instance fits the role its delegate's type allows.
   */
  public final void onFinalize(long paramLong)
  {
    WebViewFlutterPlugin.a((BinaryMessenger)this.delegate, paramLong);
  }
  
  public final void onMessage(Object paramObject, BasicMessageChannel.Reply paramReply)
  {
    GeneratedAndroidWebView.WebChromeClientHostApi.f((GeneratedAndroidWebView.WebChromeClientHostApi)this.delegate, paramObject, paramReply);
  }
}
