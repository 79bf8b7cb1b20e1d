// Stand-in under a shrunk name for TapAndPay's IsTokenizedRequest (TapAndPay is not served).
package t9

class IsTokenizedRequest(
    val identifier: String?,
    val network: Int,
    val tokenServiceProvider: Int,
    val issuerName: String?,
)
