/*
 * Parcelable config values of three kinds, each wrapping one nullable boolean, string or string
 * list. Each subclass writes its value in writeToParcel and reads it back in its own CREATOR in
 * the same order, so the two must change together. equals and hashCode use only the class and the
 * wrapped value, and a null value hashes to 0.
 */
package gallaza.config.value

import android.os.Parcel
import android.os.Parcelable

sealed class ConfigValue : Parcelable {
    class BoolValue(val value: Boolean?) : ConfigValue() {

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A leading 0/1 marks whether a value follows
            if (value == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The boolean is stored as an int. True writes 1 then 1, false writes 1 then 0,
                // and null writes a single 0.
                out.writeInt(if (value) 1 else 0)
            }
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Instances of different subclasses are never equal, even when both hold null.
            if (other !is BoolValue) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            return value?.hashCode() ?: 0
        }

        override fun toString(): String {
            // The label reads BoolType, not the class name.
            return "BoolType(value=$value)"
        }

        companion object CREATOR : Parcelable.Creator<BoolValue> {
            override fun createFromParcel(parcel: Parcel): BoolValue {
                // The flag is read first, and the second readInt runs only when the flag is
                // nonzero. Any nonzero second int reads as true.
                return BoolValue(if (parcel.readInt() == 0) null else parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<BoolValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    class StringValue(val value: String?) : ConfigValue() {

        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeString accepts null and readString returns it as null, so a null value
            // round-trips.
            out.writeString(value)
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StringValue) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            return value?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "StringType(value=$value)"
        }

        companion object CREATOR : Parcelable.Creator<StringValue> {
            override fun createFromParcel(parcel: Parcel): StringValue {
                return StringValue(parcel.readString())
            }

            override fun newArray(size: Int): Array<StringValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    class StringListValue(val value: List<String>?) : ConfigValue() {

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A null list is written with a -1 length, and createStringArrayList reads that back
            // as null.
            out.writeStringList(value)
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StringListValue) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            return value?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "StringListType(value=$value)"
        }

        companion object CREATOR : Parcelable.Creator<StringListValue> {
            override fun createFromParcel(parcel: Parcel): StringListValue {
                return StringListValue(parcel.createStringArrayList())
            }

            override fun newArray(size: Int): Array<StringListValue?> {
                return arrayOfNulls(size)
            }
        }
    }

}
