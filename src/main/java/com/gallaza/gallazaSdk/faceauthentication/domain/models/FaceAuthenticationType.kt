package com.gallaza.gallazaSdk.faceauthentication.domain.models

/** Whether a face authentication token enrolls the face or authenticates against an enrolled one. */
enum class FaceAuthenticationType {
    ENROLLMENT,
    AUTHENTICATION
}
