/*
 * Builds the NFC init request by composing a keys callable bound to the auth token with
 * NfcTimeoutFunction, which delays the stream it is given by three seconds, and
 * NfcProcessingPredicate. Both the callable and the predicate receive this repository, and the
 * predicate reads storeUserDetails through it.
 */
package app.nfc

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import com.gallaza.gallazaSdk.nfcreading.data.models.NFCReadingKeyValuesModelDTO
import gallaza.flow.SessionStore
import `in`.b_2
import `in`.q_2
import `in`.y_2

/**
 * Class which has functionality to initialize nfc reading
 */
internal class NfcInitRepositoryImpl(
    @JvmField internal val apiService: APIService,
    internal val storeUserDetails: SessionStore,
    private val loggingHandler: GallazaInternalLoggingHandlerUseCase,
) : NfcInitRepository {

    override fun initNfc(
        authToken: String
    ): y_2<NFCReadingKeyValuesModelDTO> {
        // Only the start is logged here; no finished event is logged in this class.
        loggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - nfc/init")
        return y_2(
            q_2(
                b_2(NfcKeysCallable(this, authToken)),
                NfcTimeoutFunction
            ),
            NfcProcessingPredicate(this)
        )
    }
}
