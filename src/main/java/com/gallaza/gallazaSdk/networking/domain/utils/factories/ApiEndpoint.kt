package com.gallaza.gallazaSdk.networking.domain.utils.factories

/** The backend's host; certificate pinning applies to it. */
const val API_HOST = "api.verify-service.example"

/** The system property that points the SDK at its backend; the base URL is a setting, not built in. */
const val BASE_URL_PROPERTY = "gallaza.baseUrl"

/** The connect, read and write timeouts. The original values were lost: this is OkHttp's default. */
const val TIMEOUT_SECONDS = 10L

/** The backend's base URL: the setting, else the pinned API host. */
fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: "https://$API_HOST/"
