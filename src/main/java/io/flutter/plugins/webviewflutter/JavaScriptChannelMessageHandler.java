/*
 * Pairs a channel message handler, which dispatches through JavaScriptChannelHostApi.a, with a d()
 * method that returns z4_2.b applied to the same delegate.
 */
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BasicMessageChannel;
import io.sentry.z4_2;

public final class JavaScriptChannelMessageHandler
  implements BasicMessageChannel.MessageHandler, io.sentry.util.f_2.a_2
{
  /**
   * Cast to z4_2 in d() and to JavaScriptChannelHostApi in onMessage; a call whose cast does not
   * fit the stored object throws ClassCastException.
   */
  public final Object delegate;
  
  public JavaScriptChannelMessageHandler(Object paramObject)
  {
    this.delegate = paramObject;
  }
  
  public final Object d()
  {
    return z4_2.b((z4_2)this.delegate);
  }
  
  public final void onMessage(Object paramObject, BasicMessageChannel.Reply paramReply)
  {
    GeneratedAndroidWebView.JavaScriptChannelHostApi.a((GeneratedAndroidWebView.JavaScriptChannelHostApi)this.delegate, paramObject, paramReply);
  }
}
