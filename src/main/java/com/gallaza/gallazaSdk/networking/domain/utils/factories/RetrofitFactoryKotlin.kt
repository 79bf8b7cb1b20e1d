/*
 * Builds the APIService proxy: makeRetrofitService sets up Retrofit with RxJava3 call adapters and
 * a lenient Moshi converter, over an OkHttp client from makeOkHttpClient. The settings object
 * passed in decides whether the client pins certificates and logs bodies. moshi and interceptor
 * are built once, in declaration order, on first access to the object, and every service it
 * creates shares them. interceptCloseConnection is an interceptor body that adds Connection: close
 * to a request.
 */
package com.gallaza.gallazaSdk.networking.domain.utils.factories

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaSDKLoggingSettings
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import okhttp3.Interceptor.Chain
import interceptors.ServiceInterceptor
import java.io.IOException
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import io.reactivex.rxjava3.schedulers.Schedulers

object RetrofitFactoryKotlin {

    /**
     * Reflective Kotlin adapters let Moshi honor constructor defaults and nullability, so a JSON
     * reply missing a key leaves that field at its default, such as null.
     */
    val moshi: Moshi

    init {
        val moshiBuilder = Moshi.Builder()
        moshiBuilder.add(KotlinJsonAdapterFactory())
        moshi = moshiBuilder.build()
    }

    /**
     * Logs full headers and bodies of requests and responses; it is attached only when logging is
     * FULL.
     */
    val interceptor: HttpLoggingInterceptor

    init {
        interceptor = HttpLoggingInterceptor()
                .apply { level = HttpLoggingInterceptor.Level.BODY }
    }

    /**
     * JvmStatic makes this a static method for Java callers. The chain must be an Chain, or the cast
     * below throws.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun interceptCloseConnection(chain: Chain): Response {
        return makeOkHttpClientLambda(chain)
    }

    /**
     * OkHttp accepts a TLS connection to hostname only if a public key in the server's chain has a
     * SHA-256 hash matching at least one of these four pins; otherwise the call fails with
     * SSLPeerUnverifiedException.
     */
    private fun makeCertificatePinner(hostname: String): CertificatePinner {
        return CertificatePinner.Builder()
                .apply {
                    add(hostname, "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
                    add(hostname, "sha256/w2PRYGJs74IAVywp76tgqTzBJQuAR4F4Z5hY8Ln9zS8=")
                    add(hostname, "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                    add(hostname, "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
                }
                .build()
    }

    internal fun makeOkHttpClient(gallazaSettings: GallazaSettingsV2): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Connection pool that keeps no idle connections
        builder.connectionPool(ConnectionPool(0, 1L, TimeUnit.NANOSECONDS))
        builder.protocols(listOf(Protocol.HTTP_1_1))
        builder.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        builder.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        builder.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        // Pins apply to API_HOST only, so requests to any other host are not pinned.
        if (gallazaSettings.sslPinning) {
            builder.certificatePinner(makeCertificatePinner(API_HOST))

        }
        if (gallazaSettings.gallazaSDKLoggingEnum == GallazaSDKLoggingSettings.GallazaSDKLoggingEnum.FULL) {
            // As a network interceptor it logs what goes on the wire, after ServiceInterceptor, an
            // application interceptor, has changed the request.
            builder.addNetworkInterceptor(interceptor)
        }
        builder.retryOnConnectionFailure(true)
        builder.addInterceptor(ServiceInterceptor())

        return builder.build()
    }

    // Marks every request with "Connection: close" before passing it on
    private fun makeOkHttpClientLambda(chain: Interceptor.Chain): Response {
        val t: Chain = chain as Chain
        val r: Request = t.request()
        val builder = r.newBuilder()

        builder.addHeader("Connection", "close")
        return t.proceed(builder.build())
    }


    fun makeRetrofitService(gallazaSettings: GallazaSettingsV2): APIService {

        val builderRetrofit: Retrofit.Builder = Retrofit.Builder()
        builderRetrofit.baseUrl(baseUrl())
        builderRetrofit.addCallAdapterFactory(
            RxJava3CallAdapterFactory.create()
        )
        builderRetrofit.addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
        builderRetrofit.addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
        val client = makeOkHttpClient(gallazaSettings)
        Objects.requireNonNull(client, "client == null")
        builderRetrofit.client(client)

        return builderRetrofit.build()
            .create(APIService::class.java) as APIService
    }
}
