/*
 * Contract for getting a bank verification token, polling its state by scan reference, pausing and
 * resuming that polling through start and stop callbacks, and handing the final token to observers
 * as LiveData events.
 */
package app.bankverification

import androidx.lifecycle.MutableLiveData

import com.gallaza.gallazaSdk.features.bankverification.domain.models.BankVerificationToken
import com.gallaza.gallazaSdk.features.bankverification.domain.models.BankVerificationTokenBody
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

import io.reactivex.rxjava3.core.Single

interface BankVerificationController {

    fun requestBankVerificationToken(scanRef: String, body: BankVerificationTokenBody?, authToken:String?): Single<BankVerificationToken>

    fun startPolling(scanRef: String)

    fun stopPolling()

    /** Drops the running token polling before a retry requests a new token. */
    fun cancel()

    fun onStart()

    fun onStop()

    fun getTokenLiveData(): MutableLiveData<Event<BankVerificationToken>>
}
