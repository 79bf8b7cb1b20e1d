/*
 * Holds setting values of three nullable kinds, boolean, integer and string, each parcelable on
 * its own. Boolean and integer values write an int flag first, 0 for null and 1 for present, and
 * write the value only when it is present. Their creators read the flag and read a value only when
 * the flag is nonzero. Strings rely on the null handling that writeString and readString already
 * have.
 */
package app.flow4

import android.os.Parcel
import android.os.Parcelable

sealed class StepValue:Parcelable{

    data class BoolType(val value:Boolean?):StepValue(){
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A null value takes one int and a present one takes two; for example, true is written
            // as 1, 1 and false as 1, 0.
            if(value == null){
                dest.writeInt(0)
            }else{
                dest.writeInt(1)
                dest.writeInt(if (value) 1 else 0)
            }
        }

        companion object{
            @JvmField
            val CREATOR:Parcelable.Creator<BoolType> = BoolTypeCreator()
        }

        class BoolTypeCreator : Parcelable.Creator<BoolType>{
            override fun createFromParcel(parcel: Parcel): BoolType {
                // The second readInt runs only when the first is nonzero, so a null entry uses one
                // int and stops, which keeps later fields aligned.
                return BoolType(if(parcel.readInt() == 0) null else if(parcel.readInt() == 0) false else true)
            }

            override fun newArray(size: Int): Array<out BoolType?> {
                return arrayOfNulls(size)
            }

        }
    }

    data class IntType(val value:Int?):StepValue(){
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if(value == null){
                dest.writeInt(0)
            }else{
                dest.writeInt(1)
                dest.writeInt(value)
            }
        }

        companion object{
            @JvmField
            val CREATOR:Parcelable.Creator<IntType> = IntTypeCreator()
        }

        class IntTypeCreator : Parcelable.Creator<IntType>{
            override fun createFromParcel(parcel: Parcel): IntType {
                // Reading 1 and then 42 gives IntType(42); reading 0 gives IntType(null), and
                // nothing more is read.
                val data = if(parcel.readInt() == 0) null else parcel.readInt()
                return IntType(data)
            }

            override fun newArray(size: Int): Array<out IntType?> {
                return arrayOfNulls(size)
            }

        }
    }

    data class StringType(val value:String?):StepValue(){
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // There is no presence flag here, since writeString and readString carry null
            // themselves, so StringType(null) comes back as null.
            dest.writeString(value)
        }

        companion object{
            @JvmField
            val CREATOR:Parcelable.Creator<StringType> = StringTypeCreator()
        }

        class StringTypeCreator : Parcelable.Creator<StringType>{
            override fun createFromParcel(parcel: Parcel): StringType {
                return StringType(parcel.readString())
            }

            override fun newArray(size: Int): Array<out StringType?> {
                return arrayOfNulls(size)
            }

        }

    }
}
