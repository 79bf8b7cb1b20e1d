/*
 * Declares one call that returns the country list for bank verification as an RxJava Single.
 */
package app.bankverification

import com.gallaza.gallazaSdk.features.bankverification.domain.models.BankCountryList

import io.reactivex.rxjava3.core.Single

interface BankCountryApi {

    fun fetchBankCountries2(): Single<BankCountryList>

}
