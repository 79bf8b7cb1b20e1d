// Stand-in under a shrunk name for TapAndPay's PushTokenizeRequest (TapAndPay is not served).
package t9

import com.google.android.gms.tapandpay.issuer.UserAddress

class PushTokenizeRequest(
    val network: Int,
    val tokenServiceProvider: Int,
    val opaquePaymentCard: ByteArray?,
    val lastDigits: String?,
    val displayName: String?,
    val userAddress: UserAddress?,
    val isTransit: Boolean,
)
