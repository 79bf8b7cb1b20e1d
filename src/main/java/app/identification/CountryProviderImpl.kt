/*
 * Builds the country list by mapping every CountryEnum constant through CountryMapper with the
 * application context.
 */
package app.identification

import android.app.Application
import app.country.CountryMapper
import com.gallaza.gallazaSdk.countriesselection.ui.model.CountryEnum
import java.util.EnumSet

internal class CountryProviderImpl(val application: Application) : CountryProvider {

    public override fun getCountries(): ArrayList<Any> {
        // EnumSet.allOf iterates in declaration order, so the result follows the enum's order with
        // one entry per constant.
        val arrayList = ArrayList(EnumSet.allOf(CountryEnum::class.java))
        val arrayList2 = ArrayList<Any>()
        val size = arrayList.size
        for (index in 0 until size) {
            arrayList2.add(CountryMapper.map(application.applicationContext, arrayList[index]))
        }
        return arrayList2
    }
}
