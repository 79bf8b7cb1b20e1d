/*
 * Adds a "Connection: close" header to every outgoing request before passing it down the chain,
 * which under HTTP asks for the connection to be closed after the response instead of kept alive.
 */
package app.liveness.network;

import okhttp3.internal.http.RealInterceptorChain;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ConnectionCloseInterceptor implements Interceptor
{
	@Override
	public final Response intercept (Interceptor.Chain originalChain) throws IOException
	{
		// The cast requires a RealInterceptorChain, and addHeader appends, so an existing
		// Connection header stays alongside this one.
		RealInterceptorChain chain = (RealInterceptorChain) originalChain;
		Request request = chain.request();
		Request.Builder builder = new Request.Builder(request);
		builder.addHeader("Connection", "close");
		return chain.proceed(builder.build());
	}
}
