/*
 * A reply that forwards its result with the delegate, cast to WebChromeClientFlutterApi.Reply, to
 * WebChromeClientFlutterApi.j. Its y2_2 callback b passes the delegate, cast to h5_2, to the
 * scope's B method.
 */
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BasicMessageChannel;
import io.sentry.h5_2;
import io.sentry.p0_2;
import io.sentry.y2_2;

public final class WebChromeClientCloseReply
  implements BasicMessageChannel.Reply, y2_2
{
  /**
   * Each method casts this to a different type, so it must match the method actually used.
   */
  public final Object delegate;
  
  public WebChromeClientCloseReply(Object paramObject)
  {
    this.delegate = paramObject;
  }
  
  public final void b(p0_2 paramScope)
  {
    paramScope.B((h5_2)this.delegate);
  }
  
  public final void reply(Object paramObject)
  {
    GeneratedAndroidWebView.WebChromeClientFlutterApi.j((GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply)this.delegate, paramObject);
  }
}
