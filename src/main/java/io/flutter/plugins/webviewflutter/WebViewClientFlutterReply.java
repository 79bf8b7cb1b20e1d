/*
 * Acts as an RxJava Consumer that invokes the delegate as a Kotlin Function1 on each value. It is
 * also a channel reply that passes the result and the delegate, cast to
 * WebViewClientFlutterApi.Reply, to WebViewClientFlutterApi.b.
 */
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BasicMessageChannel;

public final class WebViewClientFlutterReply
  implements BasicMessageChannel.Reply, io.reactivex.rxjava3.functions.Consumer
{
  public final Object delegate;
  
  public WebViewClientFlutterReply(Object paramObject)
  {
    this.delegate = paramObject;
  }
  
  public final void accept(Object paramObject)
  {
    // The Function1's return value is dropped, because Consumer.accept returns nothing.
    kotlin.jvm.functions.Function1 localFunction1 = (kotlin.jvm.functions.Function1)this.delegate;
    localFunction1.invoke(paramObject);
  }
  
  public final void reply(Object paramObject)
  {
    GeneratedAndroidWebView.WebViewClientFlutterApi.b((GeneratedAndroidWebView.WebViewClientFlutterApi.Reply)this.delegate, paramObject);
  }
}
