/*
 * A Flutter BasicMessageChannel handler that passes each message and its reply callback to the
 * static dispatcher CookieManagerHostApi.d, together with the stored delegate cast to
 * CookieManagerHostApi.
 */
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BasicMessageChannel;

public final class CookieManagerMessageHandler
  implements BasicMessageChannel.MessageHandler
{
  /**
   * Stored as Object and cast on every message, so a delegate of the wrong type fails in onMessage
   * rather than at construction.
   */
  public final Object delegate;
  
  public CookieManagerMessageHandler(Object paramObject)
  {
    this.delegate = paramObject;
  }
  
  public final void onMessage(Object paramObject, BasicMessageChannel.Reply paramReply)
  {
    GeneratedAndroidWebView.CookieManagerHostApi.d((GeneratedAndroidWebView.CookieManagerHostApi)this.delegate, paramObject, paramReply);
  }
}
