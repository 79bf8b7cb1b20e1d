/*
 * Besides forwarding replies to WebChromeClientFlutterApi.g, it handles an l5_2 event for the h5_2
 * delegate. It first notifies the delegate's optional listener q, then picks a follow-up step from
 * the delegate's config r and state f.
 */
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BasicMessageChannel;
import io.sentry.h5_2;
import io.sentry.l5_2;
import io.sentry.n5_2;
import io.sentry.w5_2;
import io.sentry.x5_2;

public final class WebChromeClientEventReply
  implements BasicMessageChannel.Reply, n5_2
{
  public final Object delegate;
  
  public WebChromeClientEventReply(Object paramObject)
  {
    this.delegate = paramObject;
  }
  
  public final void a(l5_2 paramEvent)
  {
    h5_2 localOwner = (h5_2)this.delegate;
    x5_2 localListener = localOwner.q;
    // When q is unset the event reaches no listener, but the follow-up steps below still run.
    if (localListener != null) {
      localListener.a(paramEvent);
    }
    h5_2.b_2 localState = localOwner.f;
    w5_2 localConfig = localOwner.r;
    // With config g set, n() runs when flag f is false or x() returns true. With g null, s is
    // called with the state's b only when the state's a flag is set; otherwise nothing more
    // happens.
    if (localConfig.g != null) {
      if (!localConfig.f || localOwner.x()) {
        localOwner.n();
      }
    } else if (localState.a) {
      localOwner.s(localState.b, null);
    }
  }
  
  public final void reply(Object paramObject)
  {
    GeneratedAndroidWebView.WebChromeClientFlutterApi.g((GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply)this.delegate, paramObject);
  }
}
