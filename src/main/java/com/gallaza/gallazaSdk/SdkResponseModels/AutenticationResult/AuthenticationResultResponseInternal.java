/*
 * Models an authentication result that Moshi maps from JSON keys through the @Json names and that
 * moves between Android components as a Parcelable. Nullable Booleans are stored in the Parcel as
 * one byte each with three states, so null, true and false all survive the round trip.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with the
 * same types, or every later field is read from the wrong place. Getters return the stored values
 * as they are, except getWillBeManuallyReviewed, which turns null into false.
 */
package com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult;

import com.squareup.moshi.Json;

import android.os.Parcel;
import android.os.Parcelable;

import com.gallaza.gallazaSdk.garvelio.domain.models.MismatchMessage;

import java.util.ArrayList;
import java.util.List;

public class AuthenticationResultResponseInternal implements Parcelable {

    /**
     * processingStatus starts as a single space instead of null; both constructors overwrite it,
     * so the default matters only when the object is built some other way.
     */
    @Json(name = "processingStatus")
    private String processingStatus = " ";
    @Json(name = "attemptsLeft")
    private String attemptsLeft;
    @Json(name = "documentSupported")
    private Boolean documentSupported;
    @Json(name = "identificationStatus")
    private String identificationStatus;
    @Json(name = "countryMatch")
    private Boolean countryMatch;
    @Json(name = "errorMessage")
    private ErrorMessage errorMessage;
    @Json(name = "mrzFound")
    private Boolean mrzFound;
    @Json(name = "retakeSteps")
    private RetakeSteps retakeSteps;
    @Json(name = "zoomLiveliness")
    private Boolean zoomLiveliness;
    @Json(name = "manualReviewed")
    private Boolean manualReviewed;
    @Json(name = "manualApproved")
    private Boolean manualApproved;
    @Json(name = "willBeManuallyReviewed")
    private Boolean willBeManuallyReviewed;
    @Json(name = "nfcRetry")
    private Boolean nfcRetry;
    @Json(name = "nfcFailed")
    private Boolean nfcFailed;
    @Json(name = "miraliaStatus")
    private String miraliaStatus;
    @Json(name = "mismatchTags")
    private List<MismatchMessage> mismatchTags;

    /**
     * Stores every argument as given; the mismatchTags list is kept by reference, so later changes
     * to the caller's list show up here.
     */
    public AuthenticationResultResponseInternal(String processingStatus, String attemptsLeft, Boolean documentSupported, String identificationStatus, Boolean countryMatch, ErrorMessage errorMessage, Boolean mrzFound, RetakeSteps retakeSteps, Boolean zoomLiveliness, Boolean manualReviewed, Boolean manualApproved, Boolean willBeManuallyReviewed, Boolean nfcRetry, Boolean nfcFailed, String miraliaStatus, List<MismatchMessage> mismatchTags){
        this.processingStatus = processingStatus;
        this.attemptsLeft = attemptsLeft;
        this.documentSupported = documentSupported;
        this.identificationStatus = identificationStatus;
        this.countryMatch = countryMatch;
        this.errorMessage = errorMessage;
        this.mrzFound = mrzFound;
        this.retakeSteps = retakeSteps;
        this.zoomLiveliness = zoomLiveliness;
        this.manualReviewed = manualReviewed;
        this.manualApproved = manualApproved;
        this.willBeManuallyReviewed = willBeManuallyReviewed;
        this.nfcRetry = nfcRetry;
        this.nfcFailed = nfcFailed;
        this.miraliaStatus = miraliaStatus;
        this.mismatchTags = mismatchTags;
    }

    /**
     * Reads in exactly the order that writeToParcel writes: string, string, byte, string, byte,
     * parcelable, byte, parcelable, six bytes, string, list.
     */
    public AuthenticationResultResponseInternal(Parcel in) {
        processingStatus = in.readString();
        attemptsLeft = in.readString();
        byte tmpDocumentSupported = in.readByte();
        // Three-state decoding: 0 gives null, 1 gives true, and any other byte gives false; for
        // example, a false written as 2 fails the equals-1 test and comes back as false.
        documentSupported = tmpDocumentSupported == 0 ? null : tmpDocumentSupported == 1;
        identificationStatus = in.readString();
        byte tmpCountryMatch = in.readByte();
        countryMatch = tmpCountryMatch == 0 ? null : tmpCountryMatch == 1;
        errorMessage = in.readParcelable(ErrorMessage.class.getClassLoader());
        byte tmpMrzFound = in.readByte();
        mrzFound = tmpMrzFound == 0 ? null : tmpMrzFound == 1;
        retakeSteps = in.readParcelable(RetakeSteps.class.getClassLoader());
        byte tmpZoomLiveliness = in.readByte();
        zoomLiveliness = tmpZoomLiveliness == 0 ? null : tmpZoomLiveliness == 1;
        byte tmpManualReviewed = in.readByte();
        manualReviewed = tmpManualReviewed == 0 ? null : tmpManualReviewed == 1;
        byte tmpManualApproved = in.readByte();
        manualApproved = tmpManualApproved == 0 ? null : tmpManualApproved == 1;
        byte tmpWillBeManuallyReviewed = in.readByte();
        willBeManuallyReviewed = tmpWillBeManuallyReviewed == 0 ? null : tmpWillBeManuallyReviewed == 1;
        // This byte is the nfcRetry slot, written right after willBeManuallyReviewed and read back
        // in the same position.
        byte tmpNfcRequested = in.readByte();
        nfcRetry = tmpNfcRequested == 0 ? null : tmpNfcRequested == 1;
        byte tmpNfcFailed = in.readByte();
        nfcFailed = tmpNfcFailed == 0 ? null : tmpNfcFailed == 1;
        miraliaStatus = in.readString();
        // After unparceling, mismatchTags is always a new non-null ArrayList, and readList fills
        // it with the items that were written.
        mismatchTags = new ArrayList<MismatchMessage>();
        in.readList(mismatchTags, MismatchMessage.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<AuthenticationResultResponseInternal> CREATOR = new Creator<AuthenticationResultResponseInternal>() {
        @Override
        public AuthenticationResultResponseInternal createFromParcel(Parcel in) {
            return new AuthenticationResultResponseInternal(in);
        }

        @Override
        public AuthenticationResultResponseInternal[] newArray(int size) {
            return new AuthenticationResultResponseInternal[size];
        }
    };

    public String getAttemptsLeft() {
        return attemptsLeft;
    }

    public Boolean getCountryMatch() {
        return countryMatch;
    }

    public Boolean getDocumentSupported() {
        return documentSupported;
    }

    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }

    public String getIdentificationStatus() {
        return identificationStatus;
    }

    public Boolean getManualApproved() {
        return manualApproved;
    }

    public Boolean getManualReviewed() {
        return manualReviewed;
    }

    /**
     * Returns the internal list itself, so callers that change it also change this object.
     */
    public List<MismatchMessage> getMismatchTags() {
        return mismatchTags;
    }

    public Boolean getMrzFound() {
        return mrzFound;
    }

    public Boolean getNfcFailed() {
        return nfcFailed;
    }

    public Boolean getNfcRetry() {
        return nfcRetry;
    }

    public String getProcessingStatus() {
        return processingStatus;
    }

    public RetakeSteps getRetakeSteps() {
        return retakeSteps;
    }

    public String getMiraliaStatus() {return miraliaStatus; }

    /**
     * The only getter that replaces null with a default, so callers can unbox the result without a
     * null check; the other Boolean getters can return null.
     */
    public Boolean getWillBeManuallyReviewed() {
        return willBeManuallyReviewed != null ? willBeManuallyReviewed : Boolean.FALSE;
    }

    public Boolean getZoomLiveliness() {
        return zoomLiveliness;
    }

    public void setAttemptsLeft(String attemptsLeft) {
        this.attemptsLeft = attemptsLeft;
    }

    public void setCountryMatch(Boolean countryMatch) {
        this.countryMatch = countryMatch;
    }

    public void setDocumentSupported(Boolean documentSupported) {
        this.documentSupported = documentSupported;
    }

    public void setErrorMessage(ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setIdentificationStatus(String identificationStatus) {
        this.identificationStatus = identificationStatus;
    }

    public void setManualApproved(Boolean manualApproved) {
        this.manualApproved = manualApproved;
    }

    public void setManualReviewed(Boolean manualReviewed) {
        this.manualReviewed = manualReviewed;
    }

    public void setMismatchTags(List<MismatchMessage> mismatchTags) {
        this.mismatchTags = mismatchTags;
    }

    public void setMrzFound(Boolean mrzFound) {
        this.mrzFound = mrzFound;
    }

    public void setNfcFailed(Boolean nfcFailed) {
        this.nfcFailed = nfcFailed;
    }

    public void setNfcRetry(Boolean nfcRetry) {
        this.nfcRetry = nfcRetry;
    }

    public void setProcessingStatus(String processingStatus) {
        this.processingStatus = processingStatus;
    }

    public void setRetakeSteps(RetakeSteps retakeSteps) {
        this.retakeSteps = retakeSteps;
    }

    public void setMiraliaStatus(String miraliaStatus) { this.miraliaStatus = miraliaStatus; }

    public void setWillBeManuallyReviewed(Boolean willBeManuallyReviewed) {
        this.willBeManuallyReviewed = willBeManuallyReviewed;
    }

    public void setZoomLiveliness(Boolean zoomLiveliness) {
        this.zoomLiveliness = zoomLiveliness;
    }

    /**
     * Lists only the first nine fields; manualReviewed through mismatchTags are not included in
     * the text.
     */
    @Override
    public String toString() {
        return "AuthenticationResultResponseInternal{" +
                "processingStatus='" + processingStatus + '\'' +
                ", attemptsLeft='" + attemptsLeft + '\'' +
                ", documentSupported='" + documentSupported + '\'' +
                ", identificationStatus='" + identificationStatus + '\'' +
                ", countryMatch='" + countryMatch + '\'' +
                ", errorMessage=" + errorMessage +
                ", mrzFound='" + mrzFound + '\'' +
                ", retakeSteps=" + retakeSteps +
                ", zoomLiveliness='" + zoomLiveliness + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(processingStatus);
        dest.writeString(attemptsLeft);
        // Encodes the nullable Boolean as 0 for null, 1 for true and 2 for false; the constructor
        // maps everything that is not 0 or 1 to false.
        dest.writeByte((byte) (documentSupported == null ? 0 : documentSupported ? 1 : 2));
        dest.writeString(identificationStatus);
        dest.writeByte((byte) (countryMatch == null ? 0 : countryMatch ? 1 : 2));
        // Nested Parcelables are written with their class name, which is why the reader passes
        // ErrorMessage's class loader to readParcelable.
        dest.writeParcelable(errorMessage, flags);
        dest.writeByte((byte) (mrzFound == null ? 0 : mrzFound ? 1 : 2));
        dest.writeParcelable(retakeSteps, flags);
        dest.writeByte((byte) (zoomLiveliness == null ? 0 : zoomLiveliness ? 1 : 2));
        dest.writeByte((byte) (manualReviewed == null ? 0 : manualReviewed ? 1 : 2));
        dest.writeByte((byte) (manualApproved == null ? 0 : manualApproved ? 1 : 2));
        dest.writeByte((byte) (willBeManuallyReviewed == null ? 0 : willBeManuallyReviewed ? 1 : 2));
        dest.writeByte((byte) (nfcRetry == null ? 0 : nfcRetry ? 1 : 2));
        dest.writeByte((byte) (nfcFailed == null ? 0 : nfcFailed ? 1 : 2));
        dest.writeString(miraliaStatus);
        // Each element is written with Parcel.writeValue, so a MismatchMessage must be a type
        // Parcel can write, and reading uses MismatchMessage's class loader.
        dest.writeList(mismatchTags);
    }
}
