/*
 * Handles a country picked in a multi-country question. It appends the country to the holder's
 * selection, closes the picker, redraws the chips, stores the codes of all selected countries as
 * the question's answer, and then asks the scroll listener to scroll after a 150 ms delay on the
 * main thread.
 */
package app.questionnaire2

import android.os.Handler
import android.os.Looper

import gallaza.config.value.ConfigValue

import app.country.CountryItem

import java.util.LinkedHashMap

class CountrySelectedCallback(
    private val holder: QuestionnaireAdapter.CountryMultiViewHolder,
    private val host: QuestionnaireAdapter
) : Function1<CountryItem, Unit> {
    override fun invoke(country: CountryItem) {
        if (holder.selectedCountries == null) {
            holder.selectedCountries = arrayListOf()
        }
        holder.selectedCountries?.add(country)

        holder.countryPicker?.dismiss()

        holder.setCountries(holder.selectedCountries)
        val questionKey = host.questions?.get(holder.bindingAdapterPosition)?.key
        questionKey?.let {
            // The answer is rebuilt from the whole selection on every pick, so two picks store a
            // two-item code list under "value".
            val answer = LinkedHashMap<String, ConfigValue>()
            answer["value"] = ConfigValue.StringListValue(
                holder.selectedCountries?.map { selected -> selected.code }?.toTypedArray()?.toList()
            )
            host.answers[it] = answer
        }

        Handler(Looper.getMainLooper()).postDelayed({
            host.scrollListener?.startScroll()
        }, 150)
    }
}
