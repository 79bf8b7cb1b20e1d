/*
 * Abstraction for a single authentication-result request made with a given auth token, returned as
 * an Observable of the internal model.
 */
package app.rx.wrappers

import io.reactivex.rxjava3.core.Observable
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal

interface ResultSource {
    fun fetchResult(token: String): Observable<AuthenticationResultResponseInternal>
}
