/*
 * Holds a document flow: a document type, the current step list, a second step list, a list of
 * upload states and a position index, all of which can be passed through an Android Parcel.
 * getCurrentStep and getCurrentStepName read steps at index, and moveToNext advances it, so
 * callers must keep index within steps before reading. writeToParcel and
 * DocumentFlowCreator.createFromParcel must handle fields in the same order: type data, steps,
 * originalSteps, states, index.
 */
package app.flow4

import android.os.Parcel
import android.os.Parcelable

class DocumentFlow(
    val documentTypeData: DocumentTypeData,
    var steps:List<Step2>,
    originalSteps: List<Step2>,
    var states:List<UploadState>,
    var index: Int
):Parcelable{

    // Starts out as the given originalSteps argument.
    var originalSteps: List<Step2> = originalSteps

    /**
     * Throws IndexOutOfBoundsException when index is outside steps, for example after moveToNext
     * has gone past the last step.
     */
    fun getCurrentStep():Step2{
        return steps[index]
    }

    fun getCurrentStepName() : String{
        return steps[index].name
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * There is no bounds check: with three steps and index 2, this sets index to 3 and the next
     * getCurrentStep throws.
     */
    fun moveToNext(){
        ++index
    }

    /**
     * Returns only the index, for example "2", and not the steps or states.
     */
    override fun toString(): String{
        return index.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The type data is written inline rather than through writeParcelable, so no class name
        // precedes it and the creator reads it with DocumentTypeData.CREATOR directly.
        documentTypeData.writeToParcel(dest,flags)

        // Each list is written as a count followed by that many parcelables, and the creator reads
        // the count first to know how many items follow.
        dest.writeInt(steps.size)
        for(step in steps){
            dest.writeParcelable(step,flags)
        }

        dest.writeInt(originalSteps.size)
        for(step in originalSteps){
            dest.writeParcelable(step,flags)
        }

        dest.writeInt(states.size)
        for(state in states){
            dest.writeParcelable(state,flags)
        }

        dest.writeInt(index)
    }

    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<DocumentFlow> = DocumentFlowCreator()
    }

    class DocumentFlowCreator : Parcelable.Creator<DocumentFlow>{
        override fun createFromParcel(parcel: Parcel): DocumentFlow {

            val documentTypeData = DocumentTypeData.CREATOR.createFromParcel(parcel)

            val stepSize = parcel.readInt()
            val stepList = ArrayList<Step2>(stepSize)
            for(i in 0 ..< stepSize){
                // The !! throws if a null entry was read, and the class loader lets the parcel
                // find the Step2 subclass creators.
                stepList.add(parcel.readParcelable(DocumentFlow::class.java.classLoader)!!)
            }

            val originalStepSize = parcel.readInt()
            val originalStepList = ArrayList<Step2>(originalStepSize)
            for(i in 0 ..< originalStepSize){
                originalStepList.add(parcel.readParcelable(DocumentFlow::class.java.classLoader)!!)
            }

            val stateSize = parcel.readInt()
            val uploadStateList = ArrayList<UploadState>(stateSize)
            for(i in 0 ..< stateSize){
                uploadStateList.add(parcel.readParcelable(DocumentFlow::class.java.classLoader)!!)
            }

            // The index is read last because it was written last; reading out of order would
            // misalign every value.
            val index = parcel.readInt()


            // After restoring, originalSteps equals the list read
            // from the parcel.
            return DocumentFlow(documentTypeData,stepList,originalStepList,uploadStateList,index)
        }

        override fun newArray(size: Int): Array<out DocumentFlow?> {
            return arrayOfNulls(size)
        }
    }


}
