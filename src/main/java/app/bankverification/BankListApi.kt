/*
 * Declares a call that fetches the bank list for a country name, which may be null.
 */
package app.bankverification

import com.gallaza.gallazaSdk.features.bankverification.domain.models.FetchBankListResponse

import io.reactivex.rxjava3.core.Single

interface BankListApi {

    fun fetchBankList2(countryName: String?): Single<FetchBankListResponse>

}
