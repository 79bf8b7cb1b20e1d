/*
 * Carries an error response together with a flag for ending without waiting for a result and a
 * seconds count, and can be passed between components as a Parcelable. The shorter constructors
 * leave the flag false and seconds at 0. The Parcel constructor reads the three values in the same
 * order writeToParcel writes them.
 */
package com.gallaza.gallazaSdk.SdkResponseModels;

import android.os.Parcel;
import android.os.Parcelable;

public class GallazaError implements Parcelable {

    private GallazaErrorResponse gallazaErrorResponse;
    private boolean terminateWithoutWaitingResult;
    private int seconds = 0;

    public GallazaError(GallazaErrorResponse gallazaErrorResponse){
        this.gallazaErrorResponse = gallazaErrorResponse;
    }

    /**
     * The Boolean argument is unboxed into a primitive field, so passing null throws
     * NullPointerException.
     */
    public GallazaError(GallazaErrorResponse gallazaErrorResponse, Boolean terminateWithoutWaitingResult){
        this.gallazaErrorResponse = gallazaErrorResponse;
        this.terminateWithoutWaitingResult = terminateWithoutWaitingResult;
    }

    public GallazaError(GallazaErrorResponse gallazaErrorResponse, Boolean terminateWithoutWaitingResult, int seconds){
        this.gallazaErrorResponse = gallazaErrorResponse;
        this.terminateWithoutWaitingResult = terminateWithoutWaitingResult;
        this.seconds = seconds;
    }

    public GallazaError(Parcel in) {
        gallazaErrorResponse = in.readParcelable(GallazaErrorResponse.class.getClassLoader());
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        terminateWithoutWaitingResult = in.readByte() != 0;
        seconds = in.readInt();
    }

    public static final Creator<GallazaError> CREATOR = new Creator<GallazaError>() {
        @Override
        public GallazaError createFromParcel(Parcel in) {
            return new GallazaError(in);
        }

        @Override
        public GallazaError[] newArray(int size) {
            return new GallazaError[size];
        }
    };

    public GallazaErrorResponse getGallazaErrorResponse() {
        return gallazaErrorResponse;
    }

    public int getSeconds() { return seconds; }

    public boolean getTerminateWithoutWaitingResult() {
        return terminateWithoutWaitingResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (response, flag byte, seconds) must match the Parcel constructor, or
        // seconds is read from the wrong position.
        dest.writeParcelable(gallazaErrorResponse, flags);
        dest.writeByte((byte) (terminateWithoutWaitingResult ? 1 : 0));
        dest.writeInt(seconds);
    }
}
