package com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies

import android.os.Parcel
import android.os.Parcelable

/**
 * The partner's look-and-feel choices from partner/info: immediate redirect, the support e-mail
 * and whether a privacy policy is shown first, with its page per language.
 */
data class Personalisation(
    val immediateRedirect: Boolean,
    val showSupportEmail: Boolean,
    val supportEmail: String?,
    val showPrivacyPolicy: Boolean?,
    val privacyPolicyViews: PrivacyPolicy?
) : Parcelable {
    override fun describeContents(): Int = 0

    // Order: immediateRedirect, showSupportEmail, supportEmail, showPrivacyPolicy (as a nullable
    // int: -1 null, 0 false, 1 true), then a 0/1 flag and the policy.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (immediateRedirect) 1 else 0)
        dest.writeInt(if (showSupportEmail) 1 else 0)
        dest.writeString(supportEmail)
        dest.writeInt(if (showPrivacyPolicy == null) -1 else if (showPrivacyPolicy) 1 else 0)
        if (privacyPolicyViews == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            privacyPolicyViews.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<Personalisation> {
        override fun createFromParcel(source: Parcel): Personalisation {
            val immediateRedirect = source.readInt() == 1
            val showSupportEmail = source.readInt() == 1
            val supportEmail = source.readString()
            val showPrivacyPolicy = when (source.readInt()) {
                -1 -> null
                1 -> true
                else -> false
            }
            val privacyPolicyViews = if (source.readInt() == 0) null else PrivacyPolicy.CREATOR.createFromParcel(source)
            return Personalisation(immediateRedirect, showSupportEmail, supportEmail, showPrivacyPolicy, privacyPolicyViews)
        }

        override fun newArray(size: Int): Array<Personalisation?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Personalisation> = Creator()
    }
}
