/*
 * Carries the host's start settings across a Parcel. The constructor that takes a Parcel reads the
 * fields in exactly the order writeToParcel writes them, so adding or moving a field means
 * changing both. The face-authentication settings are written and read inline by their own code
 * rather than as a nested parcelable.
 */
package com.gallaza.gallazaSdk.api.initialization

import android.os.Parcel
import android.os.Parcelable
import com.gallaza.gallazaSdk.api.logging.GallazaSDKLoggingSettings
import com.gallaza.gallazaSdk.api.ui.GallazaUISettingsV2
import com.gallaza.gallazaSdk.faceauthentication.api.FaceAuthenticationInitialization

/**
 * The settings a host passes when it starts the SDK: the session's auth token, the language to use (null:
 * the partner's or the device's), certificate pinning, logging, UI and face-authentication settings.
 */
class GallazaSettingsV2() : Parcelable {
    /**
     * Must be set before writeToParcel, because reading an unset lateinit property throws.
     */
    lateinit var authToken: String
    var selectedLocale: String? = null
    var sslPinning: Boolean = false
    var gallazaSDKLoggingEnum: GallazaSDKLoggingSettings.GallazaSDKLoggingEnum =
        GallazaSDKLoggingSettings.GallazaSDKLoggingEnum.BASIC
    var gallazaUISettingsV2: GallazaUISettingsV2 = GallazaUISettingsV2()
    var faceAuthenticationInitialization: FaceAuthenticationInitialization = FaceAuthenticationInitialization()

    constructor(parcel: Parcel) : this() {
        // A null token in the parcel throws here.
        authToken = parcel.readString()!!
        selectedLocale = parcel.readString()
        sslPinning = parcel.readByte() != 0.toByte()
        // Stored by ordinal, so reordering the enum's entries changes which level an older parcel
        // gets, and an out-of-range number throws.
        gallazaSDKLoggingEnum = GallazaSDKLoggingSettings.GallazaSDKLoggingEnum.values()[parcel.readInt()]
        gallazaUISettingsV2 = parcel.readParcelable(GallazaUISettingsV2::class.java.classLoader)!!
        faceAuthenticationInitialization = FaceAuthenticationInitialization(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authToken)
        parcel.writeString(selectedLocale)
        parcel.writeByte(if (sslPinning) 1 else 0)
        parcel.writeInt(gallazaSDKLoggingEnum.ordinal)
        parcel.writeParcelable(gallazaUISettingsV2, flags)
        faceAuthenticationInitialization.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android finds it as the static field it needs.
     */
    companion object CREATOR : Parcelable.Creator<GallazaSettingsV2> {
        override fun createFromParcel(parcel: Parcel) = GallazaSettingsV2(parcel)
        override fun newArray(size: Int) = arrayOfNulls<GallazaSettingsV2>(size)
    }
}
