/*
 * Sends each SDK log event to Sentry, a shared in-memory history and an optional host logger,
 * tagged with a user token. The settings and partner info come in through the setters, and until
 * they are set the token is an empty string.
 */
package com.gallaza.gallazaSdk.logging.domain

import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingHandlerUseCase
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.PartnerInfo
import io.sentry.Sentry
import io.sentry.protocol.User
import retrofit2.HttpException as ErrorException
import sentrylogging.GallazaSentryLoggingManager
import logginghistory.LoggingHistory

open class GallazaInternalLoggingHandlerUseCase(
    private val gallazaSentryLoggingManager:GallazaSentryLoggingManager,
    private val gallazaLoggingHandlerUseCase:GallazaLoggingHandlerUseCase?,
    private var gallazaSettings: GallazaSettingsV2? = null,
    private var partnerInfo: PartnerInfo? = null,
    var lastOpenedFragment: String? = null
){
    fun setGallazaSettings(gallazaSettings: GallazaSettingsV2) {
        this.gallazaSettings = gallazaSettings
    }

    fun setPartnerInfo(partnerInfo: PartnerInfo) {
        this.partnerInfo = partnerInfo
    }

    fun logEvent(event: String, message: String, throwable: Throwable? = null) {

        // For example, event "Camera" with message "onResume" sets "Camera onResume - last
        // onDestroy".
        if (message.contains("onResume") && !event.contains("Splash")) {
            lastOpenedFragment = "$event $message - last onDestroy"
        }

        // Attach the current session token to Sentry as the user id
        val user = User()
        user.id = getUserToken()
        Sentry.setUser(user)
        // An HTTP exception also records its status message as an error event, and any throwable
        // goes to Sentry capture. The plain event and message record happens only when throwable
        // is null.
        throwable?.let {
            if (throwable is ErrorException) {
                gallazaSentryLoggingManager.record(
                    GallazaLoggingTypeEnum.ERROREVENT.tag,
                    throwable.message())
            }
            Sentry.captureException(throwable)
        } ?: run {
            gallazaSentryLoggingManager.record(event, message)
        }

        // The history instance is created on first use and shared through the static field.
        if (LoggingHistory.instance == null) {
            LoggingHistory.instance = LoggingHistory()
        }
        val loggingHistory = LoggingHistory.instance!!
        // A repeated event joins its messages with " | ", so "a" then "b" gives "a | b".
        if (loggingHistory.getMessagesByEvent().containsKey(event)) {
            loggingHistory.getMessagesByEvent()[event] =
                loggingHistory.getMessagesByEvent()[event] +  " | " + message
        } else {
            loggingHistory.getMessagesByEvent()[event] = message
        }

        gallazaLoggingHandlerUseCase?.logEvent(event, message, getUserToken())
    }

    /**
     * Returns scanRef only when face authentication is explicitly false, and otherwise returns
     * authToken. Null settings take the authToken branch, and a missing value gives "".
     */
    private fun getUserToken(): String {
        if (gallazaSettings?.faceAuthenticationInitialization?.isFaceAuthentication == false) {
            partnerInfo?.scanRef?.let {
                return it
            }
        } else {
            gallazaSettings?.authToken?.let {
                return it
            }
        }
        return ""
    }

}
