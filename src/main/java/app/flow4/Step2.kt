/*
 * Models flow steps as a sealed type with two parcelable forms: SimpleStep carries only a name,
 * and TextStep adds nested text maps and typed settings. Each writeToParcel lays out its fields,
 * and the matching creator reads them back in the same order; maps are written as a size followed
 * by their entries. StepValidator checks that every additional-step entry has a position setting.
 */
package app.flow4

import android.os.Parcel
import android.os.Parcelable

sealed class Step2(open val name:String):Parcelable{

    /**
     * SimpleStep overrides name with its own property and passes it to the parent, so Step2.name
     * and SimpleStep.name hold the same string.
     */
    class SimpleStep(override val name:String):Step2(name),Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object{
            @JvmField
            val CREATOR:Parcelable.Creator<SimpleStep> = SimpleStepCreator()
        }

        class SimpleStepCreator : Parcelable.Creator<SimpleStep>{
            override fun createFromParcel(parcel: Parcel): SimpleStep {
                return SimpleStep(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<out SimpleStep?> {
                return arrayOfNulls(size)
            }
        }
    }

    class TextStep(override val name:String,val texts:Map<String,Map<String,String>>,val settings: Map<String,StepValue>):Step2(name),Parcelable{

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            // The texts map is written as an outer count, then for each key its name, an inner
            // count and the type/text pairs; for example, {"title": {"en": "A"}} becomes 1,
            // "title", 1, "en", "A".
            dest.writeInt(texts.size)
            for((name,textMap) in texts){
                dest.writeString(name)
                dest.writeInt(textMap.size)
                for((type,text) in textMap){
                    dest.writeString(type)
                    dest.writeString(text)
                }
            }
            // Settings follow the texts, each written as a key and then a StepValue parcelable
            // that carries its subclass name, so the creator can pick the right subclass.
            dest.writeInt(settings.size)
            for((key,value) in settings){
                dest.writeString(key)
                dest.writeParcelable(value,flags)
            }
        }

        companion object{
            @JvmField
            val CREATOR:Parcelable.Creator<TextStep> = TextStepCreator()
        }

        class TextStepCreator : Parcelable.Creator<TextStep>{
            override fun createFromParcel(parcel: Parcel): TextStep {
                val name = parcel.readString()!!
                val textsSize = parcel.readInt()
                // LinkedHashMap keeps entries in the order they were written, so the iteration
                // order survives the round trip.
                val textMap = LinkedHashMap<String,Map<String,String>>(textsSize)
                for(i in 0..< textsSize){
                    val key = parcel.readString()!!
                    val subSize = parcel.readInt()
                    val subMap = LinkedHashMap<String,String>(subSize)
                    for(j in 0 ..< subSize){
                        // Kotlin evaluates the index before the assigned value, so the first
                        // readString is the key and the second is the text, which matches the
                        // write order.
                        subMap[parcel.readString()!!] = parcel.readString()!!
                    }
                    textMap[key] = subMap
                }

                val settingsSize = parcel.readInt()
                val settings = LinkedHashMap<String,StepValue>(settingsSize)
                for(i in 0..<settingsSize){
                    settings[parcel.readString()!!] = parcel.readParcelable(TextStep::class.java.classLoader)!!
                }

                return TextStep(name,textMap,settings)
            }

            override fun newArray(size: Int): Array<out TextStep?> {
                return arrayOfNulls(size)
            }

        }
    }

    object StepValidator{

        /**
         * Returns false if any entry lacks a "position" setting, whether its TextSettings is null,
         * its settings map is null, or the key is absent. The loop checks every entry without
         * stopping early, and an empty map gives true.
         */
        fun hasAllPositions(additionalSteps: LinkedHashMap<String,TextSettings>):Boolean{
            var hasAllPositions = true
            for(key in additionalSteps.keys){
                val textSettings = additionalSteps[key]

                val value = textSettings?.settings?.get("position")

                if(value == null){
                    hasAllPositions = false
                }
            }

            return hasAllPositions
        }

    }


}
