/*
 * A channel reply that passes the result and the delegate, cast to
 * JavaScriptChannelFlutterApi.Reply, to JavaScriptChannelFlutterApi.a. Its d() returns z4_2.d
 * applied to the same delegate.
 */
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BasicMessageChannel;
import io.sentry.z4_2;

public final class JavaScriptChannelReply
  implements BasicMessageChannel.Reply, io.sentry.util.f_2.a_2
{
  /**
   * The required type depends on the method called: z4_2 for d(), a Reply for reply().
   */
  public final Object delegate;
  
  public JavaScriptChannelReply(Object paramObject)
  {
    this.delegate = paramObject;
  }
  
  public final Object d()
  {
    return z4_2.d((z4_2)this.delegate);
  }
  
  public final void reply(Object paramObject)
  {
    GeneratedAndroidWebView.JavaScriptChannelFlutterApi.a((GeneratedAndroidWebView.JavaScriptChannelFlutterApi.Reply)this.delegate, paramObject);
  }
}
