/*
 * Tracks whether a step has finished uploading or is still waiting to upload, as a sealed type
 * whose two cases each wrap one Step2 exposed through getStep. Both cases write only the wrapped
 * step as a nested parcelable, so the case itself is restored from the class name that
 * writeParcelable records for the UploadState. As data classes, two states are equal when they are
 * the same case and hold equal steps.
 */
package app.flow4

import android.os.Parcel
import android.os.Parcelable

sealed class UploadState : Parcelable{

    abstract fun getStep():Step2

    data class FinishedUploading(private val step: Step2):UploadState(){

        override fun getStep():Step2{
            return step
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(step,flags)
        }

        companion object{
            @JvmField
            val CREATOR:Parcelable.Creator<FinishedUploading> = FinishedUploadingCreator()
        }

        class FinishedUploadingCreator : Parcelable.Creator<FinishedUploading>{
            override fun createFromParcel(parcel: Parcel): FinishedUploading {
                // The !! throws if the stored step was null, and the nested readParcelable picks
                // SimpleStep or TextStep from the class name written with the step.
                return FinishedUploading(parcel.readParcelable(FinishedUploading::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<out FinishedUploading?> {
                return arrayOfNulls(size)
            }

        }
    }

    data class WaitingToUpload(private val step: Step2):UploadState(){

        override fun getStep():Step2{
            return step
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(step,flags)
        }

        companion object{
            @JvmField
            val CREATOR: Parcelable.Creator<WaitingToUpload> = WaitingToUploadCreator()
        }

        class WaitingToUploadCreator : Parcelable.Creator<WaitingToUpload>{
            override fun createFromParcel(parcel: Parcel): WaitingToUpload {
                return WaitingToUpload(parcel.readParcelable(WaitingToUpload::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<out WaitingToUpload?> {
                return arrayOfNulls(size)
            }

        }
    }
}
