/*
 * Builds one shared Moshi instance and, on each buildClient call, a new OkHttpClient shaped by the
 * given GallazaSettingsV2. The connect, write and read timeouts all take the same value from
 * DurationMapper, certificate pinning is added only when the settings ask for it, and
 * connection-failure retry and a ConnectionCloseInterceptor are always applied.
 */
package app.liveness.network

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.squareup.moshi.Moshi
import et.DurationMapper
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class HttpClients {
    companion object {
        /**
         * One Moshi instance, built once with KotlinJsonAdapterFactory added, shared through the
         * companion object.
         */
        @JvmField
        val client: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

        @JvmStatic
        fun buildClient(gallazaSettingsV2: GallazaSettingsV2): OkHttpClient {
            val builder = OkHttpClient.Builder()

            // The result of timeoutMillis is converted to Long and handed to OkHttp as
            // milliseconds, and the same value is used for all three timeouts.
            builder.connectTimeout(
                DurationMapper.timeoutMillis(TimeUnit.SECONDS).toLong(), TimeUnit.MILLISECONDS
            )
            builder.writeTimeout(
                DurationMapper.timeoutMillis(TimeUnit.SECONDS).toLong(), TimeUnit.MILLISECONDS
            )
            builder.readTimeout(
                DurationMapper.timeoutMillis(TimeUnit.SECONDS).toLong(), TimeUnit.MILLISECONDS
            )
            // With pinning on, OkHttp accepts a connection to this host only if its certificate
            // chain matches at least one of the four pins below. Other hosts are not pinned.
            if (gallazaSettingsV2.sslPinning) {
                val certificatePinner = CertificatePinner.Builder()
                certificatePinner.add("api.verification.example",
                        "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")

                certificatePinner.add("api.verification.example",
                        "sha256/w2PRYGJs74IAVywp76tgqTzBJQuAR4F4Z5hY8Ln9zS8=")

                certificatePinner.add("api.verification.example",
                        "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=");
                certificatePinner.add("api.verification.example",
                        "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=");
                builder.certificatePinner(certificatePinner.build())
            }
            builder.retryOnConnectionFailure(true)

            //Add interceptors
            builder.addInterceptor(ConnectionCloseInterceptor())

            return builder.build()
        }

        init {
            // A header-level logging interceptor is configured here but never attached to a client.
            HttpLoggingInterceptor().level = HttpLoggingInterceptor.Level.HEADERS
        }
    }
}
