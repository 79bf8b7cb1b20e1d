package com.gallaza.gallazaSdk.faceauthentication.domain.models

/** How a face authentication checks the face: a liveness session or matching a photo. */
enum class FaceAuthenticationMethod {
    ACTIVE_LIVENESS,
    FACE_MATCHING
}
