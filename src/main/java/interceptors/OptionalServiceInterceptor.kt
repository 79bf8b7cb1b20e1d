package interceptors

import com.gallaza.gallazaSdk.networking.domain.utils.factories.RetrofitFactoryKotlin
import okhttp3.Interceptor
import okhttp3.Response

/** Marks each request of the SDK's liveness API with "Connection: close". */
class OptionalServiceInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = RetrofitFactoryKotlin.interceptCloseConnection(chain)
}
