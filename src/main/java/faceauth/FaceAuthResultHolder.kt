/*
 * Keeps one mutable face authentication result, which starts with the EXIT status.
 */
package faceauth

import com.gallaza.gallazaSdk.api.response.FaceAuthenticationResult
import com.gallaza.gallazaSdk.api.response.FaceAuthenticationStatus

class FaceAuthResultHolder {
    var result: FaceAuthenticationResult = FaceAuthenticationResult(FaceAuthenticationStatus.EXIT)
}
