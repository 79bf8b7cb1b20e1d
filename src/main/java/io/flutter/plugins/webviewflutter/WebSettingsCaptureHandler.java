/*
 * One delegate serves three roles: accept invokes it as a wo.l_2 function, onMessage dispatches
 * through WebSettingsHostApi.h, and b copies the capture strategy's d() into the scope. b also
 * stores a name derived from the scope into the strategy's observable holder and runs a change
 * task only when that stored value differs from the previous one.
 */
package io.flutter.plugins.webviewflutter;

import androidx.datastore.preferences.protobuf.m1_2;

import io.flutter.plugin.common.BasicMessageChannel;
import io.sentry.android.replay.capture.a_2;
import io.sentry.p0_2;
import io.sentry.t4_2;
import io.sentry.y2_2;
import io.sentry.z4_2;

import or.o_2;

import xo.n_2;

public final class WebSettingsCaptureHandler
  implements BasicMessageChannel.MessageHandler, y2_2, bn.c_2
{
  public final Object delegate;
  
  public WebSettingsCaptureHandler(Object paramObject)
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
    a_2 localStrategy = (io.sentry.android.replay.capture.x_2)this.delegate;
    paramScope.c(localStrategy.d());
    String localName = paramScope.y();
    String localShortName;
    // A null scope name stores null directly instead of calling o_2.P.
    if (localName != null) {
      localShortName = o_2.P('.', localName, localName);
    } else {
      localShortName = null;
    }
    ep.l_2<Object> localProperty = a_2.r_2[2];
    ap.b_2 localObservable = localStrategy.m;
    // Swaps in the new value and returns the one it replaced, which the check below compares
    // against.
    Object localPrevious = localObservable.a.getAndSet(localShortName);
    // Notify only when the stored value actually changed
    if (!n_2.a(localPrevious, localShortName)) {
      // The task carries the replaced value, the new value and the holder's val$c.
      io.sentry.android.replay.capture.m_2 localTask = new io.sentry.android.replay.capture.m_2(localPrevious, localShortName, localObservable.val$c);
      a_2 localOwner = localObservable.this$0;
      boolean localMainThread = localOwner.a.getThreadChecker().b();
      z4_2 localOptions = localOwner.a;
      // When the owner's thread checker b() returns true, the task goes to m1_2.f with k(owner),
      // the options and the name "CaptureStrategy.runInBackground"; otherwise it runs right here.
      if (localMainThread) {
        m1_2.f(a_2.k(localOwner), localOptions, "CaptureStrategy.runInBackground", new io.sentry.android.replay.capture.l_2(localTask));
      } else {
        // Inline failures are caught and logged at ERROR on the options' logger, so an exception
        // from the task does not leave b().
        try {
          localTask.invoke();
        } catch (Throwable localThrowable) {
          localOptions.getLogger().b(t4_2.ERROR, "Failed to execute task CaptureStrategy.runInBackground", localThrowable);
        }
      }
    }
  }
  
  public final void onMessage(Object paramObject, BasicMessageChannel.Reply paramReply)
  {
    GeneratedAndroidWebView.WebSettingsHostApi.h((GeneratedAndroidWebView.WebSettingsHostApi)this.delegate, paramObject, paramReply);
  }
}
