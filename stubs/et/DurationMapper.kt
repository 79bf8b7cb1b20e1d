// Adapter under a shrunk name for OkHttp's checkDuration("timeout", timeout, unit) (okhttp3.internal.Util), whose
// timeout argument the shrinker folded away: the timeout is the one the other network builders use
// (TIMEOUT_SECONDS, whose original value was lost), and the answer is that timeout in milliseconds.
package et

import com.gallaza.gallazaSdk.networking.domain.utils.factories.TIMEOUT_SECONDS
import java.util.concurrent.TimeUnit
import okhttp3.internal.checkDuration

object DurationMapper {
    @JvmStatic
    fun timeoutMillis(unit: TimeUnit): Int = checkDuration("timeout", TIMEOUT_SECONDS, unit)
}
