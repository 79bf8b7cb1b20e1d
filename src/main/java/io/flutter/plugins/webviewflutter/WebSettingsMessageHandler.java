/*
 * The same delegate is used three ways: accept invokes it as a wo.l_2 function, onMessage
 * dispatches through WebSettingsHostApi.o, and b treats it as a q_2 and sets its d() result on the
 * scope through c.
 */
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BasicMessageChannel;
import io.sentry.android.replay.capture.q_2;
import io.sentry.p0_2;
import io.sentry.y2_2;

public final class WebSettingsMessageHandler
  implements BasicMessageChannel.MessageHandler, y2_2, bn.c_2
{
  /**
   * Cast anew in each method, so it must have the type that the called method expects.
   */
  public final Object delegate;
  
  public WebSettingsMessageHandler(Object paramObject)
  {
    this.delegate = paramObject;
  }
  
  public final void accept(Object paramObject)
  {
    wo.l_2 localFunction1 = (wo.l_2)this.delegate;
    localFunction1.invoke(paramObject);
  }
  
  public final void b(p0_2 paramScope)
  {
    q_2 localStrategy = (q_2)this.delegate;
    paramScope.c(localStrategy.d());
  }
  
  public final void onMessage(Object paramObject, BasicMessageChannel.Reply paramReply)
  {
    GeneratedAndroidWebView.WebSettingsHostApi.o((GeneratedAndroidWebView.WebSettingsHostApi)this.delegate, paramObject, paramReply);
  }
}
