/*
 * Base NFC reading step whose open execute ignores its token, IsoDep link, key values, logger and
 * scope and returns NFCReadingNotImplemented; a subclass can override it.
 */
package com.gallaza.gallazaSdk.nfcreading.domain.usecases

import android.nfc.tech.IsoDep

import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingKeyValuesModel
import com.gallaza.gallazaSdk.nfcreading.ui.uiviewmodel.NFCReadingResult

import kotlinx.coroutines.CoroutineScope

open class NFCReadingUseCase {
    /**
     * Public and mutable, starting at zero; nothing in this class reads or changes it.
     */
    var retryCount: Int = 0

    open suspend fun execute(
        token: String,
        isoDep: IsoDep,
        readingValues: NFCReadingKeyValuesModel,
        gallazaLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
        coroutineScope: CoroutineScope
    ): NFCReadingResult {
        return NFCReadingResult.NFCReadingNotImplemented
    }
}
