/*
 * Holds the UI options for a flow, built through a nested builder and sent between Android
 * components as a Parcelable. Callers set values on GallazaUIBuilderV2 with chained with* calls,
 * and build() hands the builder to a private constructor that copies each field. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor reads them back in that same
 * order, so both must change together. Enums travel by name, and nullable booleans travel as a
 * three-state byte so that null stays distinct from false.
 */
package com.gallaza.gallazaSdk.api.ui

import android.os.Parcel
import android.os.Parcelable

import com.gallaza.gallazaSdk.api.liveliness.GallazaLivenessUISettings
import com.gallaza.gallazaSdk.api.models.DocumentCameraFrameVisibility
import com.gallaza.gallazaSdk.api.models.GallazaDocumentSelectionTypeEnum
import com.gallaza.gallazaSdk.api.models.GallazaOnBoardingViewTypeEnum
import com.gallaza.gallazaSdk.api.models.ImmediateRedirectEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model.GallazaInstructionsType

import liveness.IdenfyLivenessSettings

/**
 * The public no-argument constructor gives the defaults below, and the other two constructors
 * start from it. All properties stay mutable after construction.
 */
class GallazaUISettingsV2() : Parcelable {
    var gallazaOnBoardingViewTypeEnum: GallazaOnBoardingViewTypeEnum = GallazaOnBoardingViewTypeEnum.MULTIPLE_STATIC
    var isLanguageSelectionNeeded: Boolean = true
    var gallazaLivenessSettings: IdenfyLivenessSettings = IdenfyLivenessSettings(false, false, false)
    var gallazaGarveLioUISettingsV2: GallazaGarveLioUISettingsV2 = GallazaGarveLioUISettingsV2()
    var gallazaDocumentSelectionType: GallazaDocumentSelectionTypeEnum = GallazaDocumentSelectionTypeEnum.NAVIGATE_ON_CONTINUE_BUTTON
    /**
     * This and the other nullable fields start as null. The parcel code keeps that null separate
     * from false or from a set value.
     */
    var isAdditionalSupportEnabled: Boolean? = null
    var gallazaInstructionsType: GallazaInstructionsType? = null
    var gallazaLivenessUISettingsV2: GallazaLivenessUISettings? = null
    var skipInternalPrivacyPolicyView: Boolean? = null
    var documentFrameVisibility: DocumentCameraFrameVisibility? = null
    var immediateRedirectEnum: ImmediateRedirectEnum? = null
    var mismatchTagsAlert: Boolean? = null

    /**
     * Copies all twelve builder fields onto the defaults from this(). Because it is private,
     * callers can only reach it through GallazaUIBuilderV2.build().
     */
    private constructor(gallazaBuilder: GallazaUIBuilderV2) : this() {
        this.gallazaOnBoardingViewTypeEnum = gallazaBuilder.gallazaOnBoardingViewTypeEnum
        this.isLanguageSelectionNeeded = gallazaBuilder.isLanguageSelectionNeeded
        this.gallazaInstructionsType = gallazaBuilder.gallazaInstructionsType
        this.gallazaLivenessUISettingsV2 = gallazaBuilder.gallazaLivenessUISettingsV2
        this.gallazaLivenessSettings = gallazaBuilder.gallazaLivenessSettings
        this.gallazaGarveLioUISettingsV2 = gallazaBuilder.gallazaGarveLioUISettingsV2
        this.isAdditionalSupportEnabled = gallazaBuilder.isAdditionalSupportEnabled
        this.gallazaDocumentSelectionType = gallazaBuilder.gallazaDocumentSelectionType
        this.skipInternalPrivacyPolicyView = gallazaBuilder.skipInternalPrivacyPolicyView
        this.documentFrameVisibility = gallazaBuilder.documentFrameVisibility
        this.immediateRedirectEnum = gallazaBuilder.immediateRedirectEnum
        this.mismatchTagsAlert = gallazaBuilder.mismatchTagsAlert
    }

    /**
     * Starts with the same defaults as the outer class, so a bare build() gives the same values as
     * the no-argument constructor. Each with* method uses apply and returns this builder, so calls
     * can be chained.
     */
    class GallazaUIBuilderV2 {
        var gallazaOnBoardingViewTypeEnum: GallazaOnBoardingViewTypeEnum = GallazaOnBoardingViewTypeEnum.MULTIPLE_STATIC
        var isLanguageSelectionNeeded: Boolean = true
        var gallazaInstructionsType: GallazaInstructionsType? = null
        var gallazaLivenessUISettingsV2: GallazaLivenessUISettings? = null
        var gallazaLivenessSettings: IdenfyLivenessSettings = IdenfyLivenessSettings(false, false, false)
        var gallazaGarveLioUISettingsV2: GallazaGarveLioUISettingsV2 = GallazaGarveLioUISettingsV2()
        var isAdditionalSupportEnabled: Boolean? = null
        var gallazaDocumentSelectionType: GallazaDocumentSelectionTypeEnum = GallazaDocumentSelectionTypeEnum.NAVIGATE_ON_CONTINUE_BUTTON
        var skipInternalPrivacyPolicyView: Boolean? = null
        var documentFrameVisibility: DocumentCameraFrameVisibility? = null
        var immediateRedirectEnum: ImmediateRedirectEnum? = null
        var mismatchTagsAlert: Boolean? = null

        fun withInstructions(gallazaInstructionsType: GallazaInstructionsType): GallazaUIBuilderV2 =
            apply { this.gallazaInstructionsType = gallazaInstructionsType }

        /**
         * Set the confirmation view type.
         */
        fun withConfirmationView(gallazaOnBoardingViewTypeEnum: GallazaOnBoardingViewTypeEnum): GallazaUIBuilderV2 =
            apply { this.gallazaOnBoardingViewTypeEnum = gallazaOnBoardingViewTypeEnum }

        /**
         * Set gallazaDocumentSelectionType
         */
        fun withGallazaDocumentSelectionType(gallazaDocumentSelectionType: GallazaDocumentSelectionTypeEnum): GallazaUIBuilderV2 =
            apply { this.gallazaDocumentSelectionType = gallazaDocumentSelectionType }

        /**
         * Takes a non-null Boolean, so this method can set a value but never clear one. Only
         * assigning the public property can put it back to null.
         */
        fun withAdditionalSupportView(isAdditionalSupportEnabled: Boolean): GallazaUIBuilderV2 =
            apply { this.isAdditionalSupportEnabled = isAdditionalSupportEnabled }

        /**
         * Language selection should be displayed or not.
         */
        fun withLanguageSelection(isLanguageSelectionNeeded: Boolean): GallazaUIBuilderV2 =
            apply { this.isLanguageSelectionNeeded = isLanguageSelectionNeeded }

        fun withImmediateRedirect(immediateRedirectEnum: ImmediateRedirectEnum): GallazaUIBuilderV2 =
            apply { this.immediateRedirectEnum = immediateRedirectEnum }

        fun withSkipInternalPrivacyPolicy(shouldSkipInternalPrivacyPolicy: Boolean): GallazaUIBuilderV2 =
            apply { this.skipInternalPrivacyPolicyView = shouldSkipInternalPrivacyPolicy }

        fun withMismatchTagsAlert(mismatchTagsAlert: Boolean): GallazaUIBuilderV2 =
            apply { this.mismatchTagsAlert = mismatchTagsAlert }

        fun withDocumentFrameVisibility(documentFrameVisibility: DocumentCameraFrameVisibility): GallazaUIBuilderV2 =
            apply { this.documentFrameVisibility = documentFrameVisibility }

        fun withGallazaGarveLioUISettingsV2(gallazaGarveLioUISettingsV2: GallazaGarveLioUISettingsV2): GallazaUIBuilderV2 =
            apply {
                this.gallazaGarveLioUISettingsV2 = gallazaGarveLioUISettingsV2
            }

        fun withLivenessUISettings(gallazaLivenessUISettingsV2: GallazaLivenessUISettings): GallazaUIBuilderV2 =
            apply {
                this.gallazaLivenessUISettingsV2 = gallazaLivenessUISettingsV2
            }

        fun withLivenessSettings(gallazaLivenessSettings: IdenfyLivenessSettings): GallazaUIBuilderV2 =
            apply {
                this.gallazaLivenessSettings = gallazaLivenessSettings
            }

        /**
         * Each call creates a new settings object from the builder's current values, so the
         * builder can be changed and built again.
         */
        fun build(): GallazaUISettingsV2 = GallazaUISettingsV2(this)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    // Nullable booleans are written as a byte: null -> 0, true -> 1, false -> 2.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes null as 0, true as 1 and false as 2. For example, an unset
        // isAdditionalSupportEnabled becomes byte 0.
        parcel.writeByte(
            when (isAdditionalSupportEnabled) {
                null -> 0
                true -> 1
                false -> 2
            }.toByte()
        )
        // Written by name and read back with valueOf. The name must match a constant of the
        // reading side's enum, or valueOf throws IllegalArgumentException.
        parcel.writeString(this.gallazaOnBoardingViewTypeEnum.name)
        // A non-null Boolean needs only two states, so it is written as 1 or 0.
        parcel.writeByte((if (isLanguageSelectionNeeded) 1 else 0).toByte())
        // A null instructions type is written as a null string, and the reader maps it back to
        // null through ?.let.
        parcel.writeString(this.gallazaInstructionsType?.name)
        // writeParcelable accepts null here, and readParcelable then returns null for this
        // nullable field.
        parcel.writeParcelable(gallazaLivenessUISettingsV2, flags)
        parcel.writeParcelable(gallazaLivenessSettings, flags)
        parcel.writeParcelable(gallazaGarveLioUISettingsV2, flags)
        parcel.writeString(gallazaDocumentSelectionType.name)
        parcel.writeByte(
            when (skipInternalPrivacyPolicyView) {
                null -> 0
                true -> 1
                false -> 2
            }.toByte()
        )
        parcel.writeParcelable(documentFrameVisibility, flags)
        parcel.writeString(immediateRedirectEnum?.name)
        parcel.writeByte(
            when (mismatchTagsAlert) {
                null -> 0
                true -> 1
                false -> 2
            }.toByte()
        )
    }

    /**
     * Reads must follow exactly the order and kinds of writes in writeToParcel. Any shift makes
     * every later field decode from the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        // Only 0 and 1 are matched directly, so 2 and any other byte decode as false.
        this.isAdditionalSupportEnabled = when (parcel.readByte()) {
            0.toByte() -> null
            1.toByte() -> true
            else -> false
        }
        // The !! holds because writeToParcel always writes a non-null enum name at this position.
        this.gallazaOnBoardingViewTypeEnum =
            GallazaOnBoardingViewTypeEnum.valueOf(parcel.readString()!!)
        // Any non-zero byte counts as true, which matches the 1 or 0 that writeToParcel writes.
        this.isLanguageSelectionNeeded = parcel.readByte() != 0.toByte()
        this.gallazaInstructionsType = parcel.readString()?.let {
            GallazaInstructionsType.valueOf(it)
        }
        this.gallazaLivenessUISettingsV2 =
            parcel.readParcelable(GallazaLivenessUISettings::class.java.classLoader)
        // The !! relies on writeToParcel writing this non-null property, so a null result here
        // means the parcel is out of step.
        this.gallazaLivenessSettings =
            parcel.readParcelable<IdenfyLivenessSettings>(IdenfyLivenessSettings::class.java.classLoader)!!
        this.gallazaGarveLioUISettingsV2 =
            parcel.readParcelable<GallazaGarveLioUISettingsV2>(GallazaGarveLioUISettingsV2::class.java.classLoader)!!
        this.gallazaDocumentSelectionType =
            GallazaDocumentSelectionTypeEnum.valueOf(parcel.readString()!!)
        // Uses the same three-state decoding as isAdditionalSupportEnabled.
        this.skipInternalPrivacyPolicyView = when (parcel.readByte()) {
            0.toByte() -> null
            1.toByte() -> true
            else -> false
        }
        this.documentFrameVisibility =
            parcel.readParcelable(DocumentCameraFrameVisibility::class.java.classLoader)
        // A null string restores null, and any other value must name an ImmediateRedirectEnum
        // constant.
        this.immediateRedirectEnum = parcel.readString()?.let { ImmediateRedirectEnum.valueOf(it) }
        // This three-state byte is the last value read, matching the last value written.
        this.mismatchTagsAlert = when (parcel.readByte()) {
            0.toByte() -> null
            1.toByte() -> true
            else -> false
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
     * contract requires for rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<GallazaUISettingsV2> {
        override fun createFromParcel(parcel: Parcel): GallazaUISettingsV2 {
            return GallazaUISettingsV2(parcel)
        }

        /**
         * Returns an array of the given size with every slot null, for Parcel code that reads
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<GallazaUISettingsV2?> {
            return arrayOfNulls(size)
        }
    }
}
