/*
 * Forwards replies to WebChromeClientFlutterApi.d. In b it wraps the h5_2 delegate together with
 * the given scope in a new g5_2 and hands that to the scope's z method.
 */
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BasicMessageChannel;
import io.sentry.g5_2;
import io.sentry.h5_2;
import io.sentry.p0_2;
import io.sentry.y2_2;

public final class WebChromeClientReply
  implements BasicMessageChannel.Reply, y2_2
{
  public final Object delegate;
  
  public WebChromeClientReply(Object paramObject)
  {
    this.delegate = paramObject;
  }
  
  public final void b(p0_2 paramScope)
  {
    // The scope is both the receiver of z and a constructor argument, so the object registered
    // refers back to the scope it is registered on.
    paramScope.z(new g5_2((h5_2)this.delegate, paramScope));
  }
  
  public final void reply(Object paramObject)
  {
    GeneratedAndroidWebView.WebChromeClientFlutterApi.d((GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply)this.delegate, paramObject);
  }
}
