/*
 * Wraps the NFC key-values request in a Callable, so the request Observable is only created when
 * call() runs. It uses the owner's apiService and the auth token captured at construction, and
 * wraps the result with retryWhenError.
 */
package app.nfc;

import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.RetryWhenErrorKt;
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest;

import com.gallaza.gallazaSdk.nfcreading.data.models.NFCReadingKeyValuesModelDTO;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.Callable;

import xo.n_2;

/**
 * The token is wrapped in a new AuthTokenRequest on each call, so every call() builds a fresh
 * request Observable from the same owner and token.
 */
public final class NfcKeysCallable implements Callable<Observable<NFCReadingKeyValuesModelDTO>> {
    public final String authToken;
    public final NfcInitRepositoryImpl owner;

    public NfcKeysCallable(NfcInitRepositoryImpl owner, String authToken) {
        this.owner = owner;
        this.authToken = authToken;
    }

    @Override // java.util.concurrent.Callable
    public final Observable<NFCReadingKeyValuesModelDTO> call() {
        NfcInitRepositoryImpl owner = this.owner;
        n_2.f(owner, "this$0");
        String authToken = this.authToken;
        n_2.f(authToken, "$authToken");
        // Fetch the NFC key values, retrying failed requests.
        return RetryWhenErrorKt.retryWhenError(owner.apiService.getNFCKeyValues(new AuthTokenRequest(authToken)), 5, 5L, false);
    }
}
