/*
 * Keeps the resolved partner settings and flattens them by hand into a Parcel with no field
 * labels: booleans become ints, strings stay nullable strings, enums travel by name, and
 * Personalisation is nested inline through its own writer and creator. Creator rebuilds an
 * instance by reading that stream back, and the companion's CREATOR exposes it to Android. Because
 * position alone identifies a field, a field added to the constructor needs a matching write and
 * read at the same spot on both sides, or every later value is misread. copy() shares the
 * constructor's internal visibility through @ConsistentCopyVisibility.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies

import android.os.Parcel
import android.os.Parcelable
import com.gallaza.gallazaSdk.camerasession.documentscamerasession.documentangledetection.domain.models.JalnoTixDetectionModelEnum
import com.gallaza.gallazaSdk.core.domain.models.EnvironmentEnum

/**
 * The partner's configuration for this session, made from PartnerInfoDTO by InitialDataMapper
 * with every missing value resolved. smartEngines is not sent under that name: it is the mapper's autoCaptureDocuments
 * (documents are auto-captured by the Smart Engines engine).
 */
@ConsistentCopyVisibility
data class PartnerInfo internal constructor(
    val canUpload: Boolean,
    val zoomLiveliness: Boolean,
    val useZoomIdCheck: Boolean,
    val recordIdentification: Boolean,
    val isShowDocumentSelection: Boolean,
    val personalisation: Personalisation,
    val reviewSuccessful: Boolean,
    val reviewFailed: Boolean,
    val showInstruction: Boolean,
    val skipCountrySelection: Boolean,
    val skipDocumentOnboarding: Boolean,
    val skipDocumentSelection: Boolean,
    val nfcRequired: Boolean,
    val providerSelectionRequired: Boolean,
    val waitForStepUpload: Boolean,
    val shouldDetectFace: Boolean,
    val shouldDetectEyes: Boolean,
    val isSdkWhiteLabeled: Boolean,
    val isSdkFullCustomization: Boolean,
    val locale: String?,
    val autoCaptureDocuments: Boolean,
    val scanRef: String,
    val isQuestionnaireRequired: Boolean,
    val environment: EnvironmentEnum,
    val hasRotationOrder: Boolean,
    internal val jalnoTixModels: List<JalnoTixDetectionModelEnum>,
    val logSentry: Boolean,
    val nfcOptional: Boolean,
    val checkExternalCapture: Boolean,
    val canUseMobileApp: Boolean,
    val checkBlurAndGlareMobile: Boolean,
    val autoFaceCapture: Boolean,
    val bannedIpLocation: String?,
    val bankVerificationEnabled: Boolean,
    val emailVerificationRequired: Boolean,
    val phoneVerificationRequired: Boolean,
    val smartEngines: Boolean = autoCaptureDocuments,
    val isPartnerSecure: Boolean = false
) : Parcelable {
    /**
     * Zero because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    // Written in constructor order; createFromParcel reads in the same order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each flag takes a full int slot, and the reader treats only 1 as true, so any other
        // value comes back false.
        dest.writeInt(if (canUpload) 1 else 0)
        dest.writeInt(if (zoomLiveliness) 1 else 0)
        dest.writeInt(if (useZoomIdCheck) 1 else 0)
        dest.writeInt(if (recordIdentification) 1 else 0)
        dest.writeInt(if (isShowDocumentSelection) 1 else 0)
        // Personalisation appends its own fields here, including a presence flag and the optional
        // policy, and the reader hands the parcel to Personalisation.CREATOR at exactly this
        // point.
        personalisation.writeToParcel(dest, flags)
        dest.writeInt(if (reviewSuccessful) 1 else 0)
        dest.writeInt(if (reviewFailed) 1 else 0)
        dest.writeInt(if (showInstruction) 1 else 0)
        dest.writeInt(if (skipCountrySelection) 1 else 0)
        dest.writeInt(if (skipDocumentOnboarding) 1 else 0)
        dest.writeInt(if (skipDocumentSelection) 1 else 0)
        dest.writeInt(if (nfcRequired) 1 else 0)
        dest.writeInt(if (providerSelectionRequired) 1 else 0)
        dest.writeInt(if (waitForStepUpload) 1 else 0)
        dest.writeInt(if (shouldDetectFace) 1 else 0)
        dest.writeInt(if (shouldDetectEyes) 1 else 0)
        dest.writeInt(if (isSdkWhiteLabeled) 1 else 0)
        dest.writeInt(if (isSdkFullCustomization) 1 else 0)
        // writeString accepts null and readString returns it, so a null locale stays null.
        dest.writeString(locale)
        dest.writeInt(if (autoCaptureDocuments) 1 else 0)
        // Never null here, but the reader still turns a null read into an empty string.
        dest.writeString(scanRef)
        dest.writeInt(if (isQuestionnaireRequired) 1 else 0)
        // The reader's valueOf throws IllegalArgumentException for a name with no matching
        // constant, and its !! throws on a null string.
        dest.writeString(environment.name)
        dest.writeInt(if (hasRotationOrder) 1 else 0)
        // The reader rebuilds this list with createStringArrayList and valueOf per entry, so order
        // is kept and an empty list comes back empty.
        dest.writeStringList(jalnoTixModels.map { it.name })
        dest.writeInt(if (logSentry) 1 else 0)
        dest.writeInt(if (nfcOptional) 1 else 0)
        dest.writeInt(if (checkExternalCapture) 1 else 0)
        dest.writeInt(if (canUseMobileApp) 1 else 0)
        dest.writeInt(if (checkBlurAndGlareMobile) 1 else 0)
        dest.writeInt(if (autoFaceCapture) 1 else 0)
        dest.writeString(bannedIpLocation)
        dest.writeInt(if (bankVerificationEnabled) 1 else 0)
        dest.writeInt(if (emailVerificationRequired) 1 else 0)
        dest.writeInt(if (phoneVerificationRequired) 1 else 0)
        // Written and read explicitly, so the default of autoCaptureDocuments applies only when
        // constructing, and an instance where the two differ keeps both values.
        dest.writeInt(if (smartEngines) 1 else 0)
        dest.writeInt(if (isPartnerSecure) 1 else 0)
    }

    class Creator : Parcelable.Creator<PartnerInfo> {
        /**
         * Kotlin evaluates arguments in the order they appear at the call site, not parameter
         * order, so these named arguments must stay in write order. Swapping the reviewSuccessful
         * and reviewFailed lines would silently exchange their values even though the names still
         * match.
         */
        override fun createFromParcel(source: Parcel): PartnerInfo = PartnerInfo(
            canUpload = source.readInt() == 1,
            zoomLiveliness = source.readInt() == 1,
            useZoomIdCheck = source.readInt() == 1,
            recordIdentification = source.readInt() == 1,
            isShowDocumentSelection = source.readInt() == 1,
            personalisation = Personalisation.CREATOR.createFromParcel(source),
            reviewSuccessful = source.readInt() == 1,
            reviewFailed = source.readInt() == 1,
            showInstruction = source.readInt() == 1,
            skipCountrySelection = source.readInt() == 1,
            skipDocumentOnboarding = source.readInt() == 1,
            skipDocumentSelection = source.readInt() == 1,
            nfcRequired = source.readInt() == 1,
            providerSelectionRequired = source.readInt() == 1,
            waitForStepUpload = source.readInt() == 1,
            shouldDetectFace = source.readInt() == 1,
            shouldDetectEyes = source.readInt() == 1,
            isSdkWhiteLabeled = source.readInt() == 1,
            isSdkFullCustomization = source.readInt() == 1,
            locale = source.readString(),
            autoCaptureDocuments = source.readInt() == 1,
            scanRef = source.readString() ?: "",
            isQuestionnaireRequired = source.readInt() == 1,
            environment = EnvironmentEnum.valueOf(source.readString()!!),
            hasRotationOrder = source.readInt() == 1,
            jalnoTixModels = source.createStringArrayList()!!.map { JalnoTixDetectionModelEnum.valueOf(it) },
            logSentry = source.readInt() == 1,
            nfcOptional = source.readInt() == 1,
            checkExternalCapture = source.readInt() == 1,
            canUseMobileApp = source.readInt() == 1,
            checkBlurAndGlareMobile = source.readInt() == 1,
            autoFaceCapture = source.readInt() == 1,
            bannedIpLocation = source.readString(),
            bankVerificationEnabled = source.readInt() == 1,
            emailVerificationRequired = source.readInt() == 1,
            phoneVerificationRequired = source.readInt() == 1,
            smartEngines = source.readInt() == 1,
            isPartnerSecure = source.readInt() == 1,
        )

        override fun newArray(size: Int): Array<PartnerInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartnerInfo> = Creator()
    }
}
