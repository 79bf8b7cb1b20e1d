/*
 * A channel reply that passes the result and the delegate, cast to
 * PermissionRequestFlutterApi.Reply, to PermissionRequestFlutterApi.a. Its d() returns z4_2.c
 * applied to the same delegate.
 */
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BasicMessageChannel;
import io.sentry.z4_2;

public final class PermissionRequestReply
  implements BasicMessageChannel.Reply, io.sentry.util.f_2.a_2
{
  /**
   * The required type depends on the method called: z4_2 for d(), a Reply for reply().
   */
  public final Object delegate;
  
  public PermissionRequestReply(Object paramObject)
  {
    this.delegate = paramObject;
  }
  
  public final Object d()
  {
    return z4_2.c((z4_2)this.delegate);
  }
  
  public final void reply(Object paramObject)
  {
    GeneratedAndroidWebView.PermissionRequestFlutterApi.a((GeneratedAndroidWebView.PermissionRequestFlutterApi.Reply)this.delegate, paramObject);
  }
}
