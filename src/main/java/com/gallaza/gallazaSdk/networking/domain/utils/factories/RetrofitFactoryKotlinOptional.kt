package com.gallaza.gallazaSdk.networking.domain.utils.factories

import ak.y_2
import ck.b_2
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIServiceOptional
import et.d_2
import ht.f_2
import interceptors.OptionalServiceInterceptor
import java.io.IOException
import java.util.Objects
import java.util.concurrent.TimeUnit
import l9.j1_2
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import ot.a_2
import ru.b0_2
import su.h_2

/**
 * Holds one moshi and one interceptor, built once on first use and shared by every service this
 * object creates.
 */
object RetrofitFactoryKotlinOptional {

    val moshi: y_2

    init {
        val moshiBuilder = y_2.a_2()
        moshiBuilder.a(b_2())
        moshi = y_2(moshiBuilder)
    }

    val interceptor: a_2

    init {
        interceptor = a_2()
                .apply { c(a_2.a_3.BODY) }
    }

    /**
     * JvmStatic makes this a static method for Java callers. The chain must be an f_2, or the cast
     * below throws.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun interceptCloseConnection(chain: f_2): Response {
        return makeOkHttpClientLambda(chain)
    }

    /**
     * Any one of the four pins matching a certificate in the chain is enough, for this hostname
     * only.
     */
    private fun makeCertificatePinner(hostname: String): CertificatePinner {
        return CertificatePinner.Builder()
                .apply {
                    add(hostname, "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    add(hostname, "sha256/w2PRYGJs74IAVywp76tgqTzBJQuAR4F4Z5hY8Ln9zS8=")
                    add(hostname, "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    add(hostname, "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                }
                .b()
    }

    private fun makeOkHttpClient(gallazaSettings: GallazaSettingsV2): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Connection pool that keeps no idle connections
        builder.n = com.google.gson.b_2(0, 1L, TimeUnit.NANOSECONDS)
        // Only HTTP/1.1 is offered, so HTTP/2 is never negotiated.
        builder.protocols(j1_2.i(Protocol.HTTP_1_1))
        builder.s = d_2.b(TimeUnit.SECONDS)
        builder.u = d_2.b(TimeUnit.SECONDS)
        builder.t = d_2.b(TimeUnit.SECONDS)
        // Pinning applies only when sslPinning is set.
        if (gallazaSettings.sslPinning) {
            builder.certificatePinner(makeCertificatePinner("api.verify-service.example"))

        }
        // The logging setting is ignored here, and the interceptor above is never added.
        builder.r = true
        builder.a(OptionalServiceInterceptor())
        return OkHttpClient(builder)
    }

    // Marks every request with "Connection: close" before passing it on
    private fun makeOkHttpClientLambda(chain: Interceptor.Chain): Response {
        val t: f_2 = chain as f_2
        val r: Request = t.e
        val builder = Request.Builder(r)

        builder.c.a("Connection", "close")
        return t.a(builder.a())
    }


    fun makeRetrofitService(gallazaSettings: GallazaSettingsV2): APIServiceOptional {
        val builderRetrofit: b0_2.b_2 = b0_2.b_2()
        builderRetrofit.c()
        builderRetrofit.a(
            h_2(null)
        )
        builderRetrofit.a(h_2.b(sn.a_2.b))
        builderRetrofit.b(tu.a_2.d(moshi).c())
        val client = makeOkHttpClient(gallazaSettings)
        // Throws NullPointerException if the client is null.
        Objects.requireNonNull(client, "client == null")
        builderRetrofit.b = client
        return builderRetrofit.d().b(APIServiceOptional::class.java) as APIServiceOptional

    }
}
