/*
 * Acts as an RxJava Consumer that invokes the delegate as a Kotlin Function1, and as a channel
 * message handler that dispatches each message and reply through WebViewHostApi.v.
 */
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BasicMessageChannel;

public final class WebViewMessageHandler
  implements BasicMessageChannel.MessageHandler, io.reactivex.rxjava3.functions.Consumer
{
  public final Object delegate;
  
  public WebViewMessageHandler(Object paramObject)
  {
    this.delegate = paramObject;
  }
  
  public final void accept(Object paramObject)
  {
    // The function's result is dropped, because Consumer.accept returns nothing.
    kotlin.jvm.functions.Function1 localFunction1 = (kotlin.jvm.functions.Function1)this.delegate;
    localFunction1.invoke(paramObject);
  }
  
  public final void onMessage(Object paramObject, BasicMessageChannel.Reply paramReply)
  {
    GeneratedAndroidWebView.WebViewHostApi.v((GeneratedAndroidWebView.WebViewHostApi)this.delegate, paramObject, paramReply);
  }
}
