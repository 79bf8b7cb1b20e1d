/*
 * Adds HTTP Basic authentication to every request that passes through an OkHttp client. The
 * credentials string is encoded once in the constructor and reused on each call.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.okhttp

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class BasicAuthInterceptor : Interceptor {

    private val credentials: String

    constructor(user: String, password: String) : super() {
        credentials = Credentials.basic(user, password)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()

        // header() replaces any Authorization value the request already had, so only these
        // credentials are sent.
        val requestBuilder = original.newBuilder().header("Authorization", credentials)

        val request: Request = requestBuilder.build()

        return chain.proceed(request)
    }
}
