/*
 * Wraps one target and exposes it through four unrelated interfaces, each method casting target to
 * the type it needs. Incoming messages go to the image picker API, replies to a web view client
 * reply, evaluate reads a cache strategy's serializer, and apply builds a BackClickListener from a
 * function.
 */
package io.flutter.plugins.imagepicker;

import factory.FragmentTransactionFactory;

import functions.ServiceModule;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;
import io.sentry.cache.CacheStrategy;
import io.sentry.util.LazyEvaluator;

import listeners.BackClickListener;

import lambdas.Function1;

public final class ImagePickerMessageHandler implements BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply, LazyEvaluator.Evaluator, ServiceModule {
    public final Object target;

    public ImagePickerMessageHandler(final Object o) {
        this.target = o;
    }

    @Override
    public final Object apply(final Object o) {
        // The same input is passed as both the second and the third factory argument.
        return (BackClickListener)FragmentTransactionFactory.create((Function1)this.target, o, o);
    }

    @Override
    public final Object evaluate() {
        // Reads the serializer through the options on each call, so it reflects the options'
        // current state.
        return ((CacheStrategy)this.target).options.getSerializer();
    }

    @Override
    public final void onMessage(final Object o, final BasicMessageChannel.Reply reply) {
        Messages.ImagePickerApi.handleMessage((Messages.ImagePickerApi)this.target, o, reply);
    }

    @Override
    public final void reply(final Object o) {
        GeneratedAndroidWebView.WebViewClientFlutterApi.forwardReply((GeneratedAndroidWebView.WebViewClientFlutterApi.Reply)this.target, o);
    }
}
