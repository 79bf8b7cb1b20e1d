/*
 * Holds two unrelated pieces. One is a static helper that stores a list in a map under an int key
 * and starts a fresh one-string list. The other is a WebViewClientFlutterApi reply that passes its
 * Void result to WebViewClientImpl.d.
 */
package io.flutter.plugins.webviewflutter;

import java.util.ArrayList;
import java.util.HashMap;

public final class ArgsBuilderReply
  implements GeneratedAndroidWebView.WebViewClientFlutterApi.Reply
{
  public static ArrayList storeAndCreateList(int paramInt1, HashMap paramHashMap, ArrayList paramArrayList, int paramInt2, String paramString)
  {
    paramHashMap.put(Integer.valueOf(paramInt1), paramArrayList);
    // The parameter is reused for the new list; the caller's list is already in the map, so the
    // returned list holds only paramString, with initial capacity paramInt2.
    paramArrayList = new ArrayList(paramInt2);
    paramArrayList.add(paramString);
    return paramArrayList;
  }
  
  public final void reply(Object paramObject)
  {
    WebViewClientHostApiImpl.WebViewClientImpl.d((Void)paramObject);
  }
}
