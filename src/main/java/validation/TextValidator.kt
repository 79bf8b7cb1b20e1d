package validation

import android.content.Context
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/** Checks of the text that the user types into the SDK's forms. */
object TextValidator {

    /**
     * Whether [number] is a valid phone number. A number without "+" and dial code is read as one
     * of the user's own country (the locale's).
     */
    @JvmStatic
    fun isValid(number: String, context: Context): Boolean {
        val region = (context.resources.configuration.locales[0] ?: Locale.getDefault()).country
        val util = PhoneNumberUtil.getInstance()
        return try {
            util.isValidNumber(util.parse(number, region))
        } catch (e: NumberParseException) {
            false
        }
    }

    @JvmStatic
    fun isValidPhoneNumber(number: CharSequence, context: Context): Boolean = isValid(number.toString(), context)

    /** A comma-separated answer with the blanks around each item taken out: " a , b" gives "a,b". */
    @JvmStatic
    fun normalize(text: String): String = text.split(",").joinToString(",") { it.trim() }
}
