package app.settings

import android.os.Parcel
import android.os.Parcelable
import gallaza.config.value.ConfigValue
import com.gallaza.gallazaSdk.core.domain.models.CountryCode

/**
 * What the SDK keeps of a session beside the integrator's settings, saved and restored with the
 * activity's state: the questionnaire answers given so far, by question key, then field key, then
 * value name; and the country found from the device's IP address, if any.
 */
class GallazaInternalSettings(
    var answers: MutableMap<String, MutableMap<String, MutableMap<String, ConfigValue>>> = LinkedHashMap(),
    /** The country the backend found for the device's IP (the splash screen's loading). */
    var countryCode: CountryCode? = null,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(answers.size)
        answers.forEach { (question, fields) ->
            out.writeString(question)
            out.writeInt(fields.size)
            fields.forEach { (field, values) ->
                out.writeString(field)
                out.writeInt(values.size)
                values.forEach { (name, value) ->
                    out.writeString(name)
                    out.writeParcelable(value, flags)
                }
            }
        }
        out.writeParcelable(countryCode, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GallazaInternalSettings> {
            override fun createFromParcel(parcel: Parcel): GallazaInternalSettings {
                val loader = ConfigValue::class.java.classLoader
                val answers = LinkedHashMap<String, MutableMap<String, MutableMap<String, ConfigValue>>>()
                repeat(parcel.readInt()) {
                    val fields = LinkedHashMap<String, MutableMap<String, ConfigValue>>()
                    answers[parcel.readString()!!] = fields
                    repeat(parcel.readInt()) {
                        val values = LinkedHashMap<String, ConfigValue>()
                        fields[parcel.readString()!!] = values
                        repeat(parcel.readInt()) {
                            values[parcel.readString()!!] = parcel.readParcelable(loader)!!
                        }
                    }
                }
                return GallazaInternalSettings(answers, parcel.readParcelable(CountryCode::class.java.classLoader))
            }

            override fun newArray(size: Int) = arrayOfNulls<GallazaInternalSettings>(size)
        }
    }
}
