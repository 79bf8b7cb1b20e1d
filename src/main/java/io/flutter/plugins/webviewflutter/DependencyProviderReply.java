/*
 * Combines three roles: a static list helper, a factory method e that builds an ld.b_2 from a set
 * taken out of the container plus one shared ld.c_2, and a WebViewClientFlutterApi reply
 * forwarding to WebViewClientImpl.e.
 */
package io.flutter.plugins.webviewflutter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class DependencyProviderReply
  implements GeneratedAndroidWebView.WebViewClientFlutterApi.Reply, fc.f_2
{
  public static ArrayList addAndCreateList(ArrayList paramArrayList1, String paramString, int paramInt1, HashMap paramHashMap, ArrayList paramArrayList2, int paramInt2)
  {
    paramArrayList1.add(paramString);
    paramHashMap.put(Integer.valueOf(paramInt1), paramArrayList2);
    // paramArrayList2 is stored under paramInt1 before the return, and the returned list is new
    // and empty with initial capacity paramInt2.
    return new ArrayList(paramInt2);
  }
  
  public final Object e(fc.b0_2 paramContainer)
  {
    Set localSet = paramContainer.a(fc.a0_2.a(ld.d_2.class));
    // Lazily creates the shared registrar instance
    ld.c_2 localRegistrar = ld.c_2.b;
    // The unlocked read skips the lock once the instance exists. The second read inside the lock
    // stops two threads that both saw null from each creating one.
    if (localRegistrar == null) {
      synchronized (ld.c_2.class) {
        localRegistrar = ld.c_2.b;
        if (localRegistrar == null) {
          localRegistrar = new ld.c_2();
          ld.c_2.b = localRegistrar;
        }
      }
    }
    return new ld.b_2(localSet, localRegistrar);
  }
  
  public final void reply(Object paramObject)
  {
    WebViewClientHostApiImpl.WebViewClientImpl.e((Void)paramObject);
  }
}
