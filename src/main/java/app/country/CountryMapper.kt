package app.country

import android.content.Context
import com.gallaza.gallazaSdk.R
import com.gallaza.gallazaSdk.countriesselection.ui.model.CountryEnum
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/** Builds the list item of a country: its name in the user's language, dial code and flag. */
object CountryMapper {

    @JvmStatic
    fun map(context: Context, country: CountryEnum): CountryItem {
        val code = country.countryCodeA2
        val locale = context.resources.configuration.locales[0] ?: Locale.getDefault()
        val name = Locale("", code).getDisplayCountry(locale).ifEmpty { country.countryName }
        val dialNumber = PhoneNumberUtil.getInstance().getCountryCodeForRegion(code)
        val dialCode = if (dialNumber != 0) "+$dialNumber" else ""
        // A flag drawable is named after the code (gallaza_flag_gb); the bordered blank flag
        // stands in where the app has none.
        val flag = context.resources.getIdentifier("gallaza_flag_" + code.lowercase(), "drawable", context.packageName)
            .takeIf { it != 0 } ?: R.drawable.gallaza_flag_black_border
        return CountryItem(code, name, dialCode, flag, dialCode)
    }

    @JvmStatic
    fun toCountryItem(context: Context, country: CountryEnum): CountryItem = map(context, country)
}
