// Stand-in under a shrunk name for TapAndPay's feature constants (TapAndPay is not served).
package q9

import com.google.android.gms.common.Feature

object TapAndPayFeatures {
    @JvmField
    val IS_TOKENIZED = Feature("tapandpay_is_tokenized", 1)
}
