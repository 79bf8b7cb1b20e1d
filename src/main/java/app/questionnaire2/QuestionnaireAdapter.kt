/*
 * Drives a RecyclerView that shows one row per questionnaire question, choosing a holder class and
 * layout from the ordinal of the question's type. Each row writes its answer into the shared
 * answers map as a one-entry map under "value". Holders and bind paths also write a Boolean per
 * question key into validity, and change paths then push Event(!validity.containsValue(false)) to
 * validityLiveData, so keys with no entry count as valid. Binding restores a recycled row's
 * widgets from answers and recomputes validity itself, because text watchers are attached only
 * while a row is on screen. Picking a SELECT choice can insert or remove dependent rows through
 * revealDependentQuestions and removeQuestions, which keep questions, answers and validity in step
 * with the adapter's notifications.
 */
package app.questionnaire2

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

import com.google.android.gms.internal.measurement.h6_2
import com.gallaza.gallazaSdk.countriesselection.ui.model.CountryEnum
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionChoice
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionTypeEnum
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireQuestion
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireSection
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import io.p100.app.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import app.gallaza.viewmodel.GallazaFlowViewModel
import questionnaire.QuestionnaireViewModel
import app.questionnaire.QuestionnaireConditions
import app.questionnaire.UrlValidator
import app.country.CountryItem
import app.country.CountryMapper
import app.callbacks.CountrySelectionDialog
import androidx.core.content.ContextCompat
import app.ui.ColorClickListener
import gallaza.config.value.ConfigValue
import gallaza.config.value.ConfigValue.BoolValue
import gallaza.config.value.ConfigValue.StringListValue
import gallaza.config.value.ConfigValue.StringValue
import ui.click.onClick
import validation.TextValidator

/**
 * Owns the shared state that every row reads and writes: questions, answers and validity. The
 * activity supplies dialogs, resources, colors and fonts. repository.userDetailsStore supplies the
 * file names and file lists shown by the file rows. viewModel.nextEvents is handed on when a row
 * is revealed below the last one. inflater and a copy of countries go to the
 * CountrySelectionDialog built in each country holder's init.
 */
class QuestionnaireAdapter(
    @JvmField val activity: FragmentActivity,
    val repository: GallazaFlowViewModel,
    val viewModel: QuestionnaireViewModel,
    val inflater: LayoutInflater,
    var countries: List<CountryItem>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var currentQuestion: QuestionnaireQuestion? = null
    /**
     * Rows currently shown, in display order; an adapter position is an index into this list, and
     * holders look up their question as questions[bindingAdapterPosition].
     * revealDependentQuestions and removeQuestions insert and delete entries here and notify the
     * matching positions, so any other change to the list needs its own notify call. While it is
     * null there are no rows: getItemCount gives 0 and onBindViewHolder returns at once.
     */
    @JvmField var questions: ArrayList<QuestionnaireQuestion>? = null
    /**
     * Pool searched when a SELECT answer changes, so that a dependent question can be found even
     * while it is not in questions; revealDependentQuestions passes it to
     * QuestionnaireConditions.filterByField.
     */
    var allQuestions: ArrayList<QuestionnaireQuestion>? = null
    /**
     * Supplies the section key for condition lookups. revealDependentQuestions wraps answers under
     * section!!.key!! once dependents are found, so both the section and its key must be non-null
     * by the first SELECT change that has dependents.
     */
    var section: QuestionnaireSection? = null
    var dialog: androidx.appcompat.app.AlertDialog? = null

    /** Scrolls the questionnaire screen on after a picked country joined its list; the screen sets it. */
    fun interface ScrollListener {
        fun startScroll()
    }

    var scrollListener: ScrollListener? = null

    /**
     * Carries the overall result, recomputed as !validity.containsValue(false) after answer
     * changes: observers get Event(true) when no question is marked invalid, and rows that never
     * wrote an entry do not block it.
     */
    @JvmField val validityLiveData = MutableLiveData<Event<Boolean>>()

    // Answers: key = question key, value = map with a "value" entry
    @JvmField var answers: LinkedHashMap<String?, Map<String, ConfigValue?>> = LinkedHashMap()

    /**
     * Per-question validity, keyed like answers. Only false entries matter: an absent key counts
     * as valid, so optional rows that write nothing while editing, as the text, password, date and
     * time rows do, never block. Required rows write false when empty; removeQuestions drops the
     * key, and revealDependentQuestions seeds a new row with !required. Example: {a=true, b=false}
     * gives Event(false); once b is removed it gives Event(true).
     */
    @JvmField var validity: LinkedHashMap<String?, Boolean> = LinkedHashMap()

    /**
     * Row for a single checkbox whose label is the question's placeholder. Clicks go to
     * CheckboxClickListener with the adapter and this holder, while binding only restores the
     * checked state from a stored BoolValue.
     */
    inner class CheckboxViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_question_title)
        val descriptionView: TextView = view.findViewById(R.id.gallaza_textview_question_description)
        @JvmField val checkBox: CheckBox = view.findViewById(R.id.gallaza_checkbox_question_choice)
        val choiceTitleView: TextView = view.findViewById(R.id.gallaza_textview_question_choice_title)

        init {
            // Tapping the row's background clears focus from whichever child holds it, such as an
            // open text input; every holder below repeats this step.
            view.onClick { view.clearFocus() }

            checkBox.setOnClickListener(CheckboxClickListener(this@QuestionnaireAdapter, this))
        }
    }

    /**
     * Row whose swatch shows the answered color. Taps on the swatch go to ColorClickListener with
     * this holder; setColor updates the swatch and validity and leaves answers untouched.
     */
    inner class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_question_title)
        val descriptionView: TextView = view.findViewById(R.id.gallaza_textview_question_description)
        @JvmField val colorView: ConstraintLayout = view.findViewById(R.id.gallaza_layout_color_input_view)

        init {
            view.onClick { view.clearFocus() }

            colorView.setOnClickListener(ColorClickListener(this, 1))
        }

        /**
         * Marks a required question valid exactly when a color is given, paints the swatch and
         * pushes the overall result; optional color rows write no entry. The string must be in a
         * form Color.parseColor accepts, such as #RRGGBB. Null leaves the current background,
         * which the COLOR bind has already reset to black.
         */
        fun setColor(question: QuestionnaireQuestion, selectedColorHex: String?) {
            if (question.required == true) {
                validity[question.key] = selectedColorHex != null
            }

            if (selectedColorHex != null) {
                colorView.setBackgroundColor(Color.parseColor(selectedColorHex))
            }

            validityLiveData.value = Event(!validity.containsValue(false))
        }
    }

    /**
     * Row for several countries: the picker area opens a CountrySelectionDialog, and picked
     * countries are listed in an inner RecyclerView through PickedCountriesAdapter, each with its
     * own remove action.
     */
    inner class CountryMultiViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Countries picked on this row; read when the picker opens to leave them out of the
         * offered list, and replaced by the remove action and by bindCountryMultiViewHolder.
         */
        var selectedCountries: ArrayList<CountryItem>? = null
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_question_title)
        val descriptionView: TextView = view.findViewById(R.id.gallaza_textview_question_description)
        val pickerView: ConstraintLayout = view.findViewById(R.id.gallaza_view_pick_country)
        val placeholderView: TextView = view.findViewById(R.id.gallaza_textview_country_picker_placeholder)
        val countryRecyclerView: RecyclerView = view.findViewById(R.id.gallaza_rv_picked_countries)

        val countryPicker: CountrySelectionDialog

        init {
            view.onClick { view.clearFocus() }

            // Built once per holder from a copy of the adapter's countries as they are at that
            // moment; the click handler below swaps in a fresh list on each tap.
            countryPicker = CountrySelectionDialog(activity, inflater, countries?.toMutableList(), false)

            pickerView.onClick {
                // Already picked countries are subtracted by CountryItem equality from the full
                // list, so a country removed from the picked list is offered again.
                val selected = selectedCountries.orEmpty()
                if (countries != null) {
                    // Already picked countries are not offered again
                    val remaining = countries?.minus(selected)?.toMutableList()
                    // The dialog and its inner adapter both receive the same reduced list, and
                    // notifyDataSetChanged redraws it, so the list shown matches what the dialog
                    // works with. Example: with countries A, B and C and A already picked, the
                    // dialog offers B and C.
                    countryPicker.countries = remaining
                    countryPicker.countryAdapter.countries = remaining
                    countryPicker.countryAdapter.notifyDataSetChanged()
                }
                countryPicker.show(
                    activity.getString(R.string.gallaza_country_selection_view_searchbar_hint_v2),
                    CountrySelectedCallback(this, this@QuestionnaireAdapter)
                )
            }
        }

        /**
         * Rebuilds this row's picked-country list from the given list and records validity; it
         * reads questions[bindingAdapterPosition], so it must run while the holder is bound. An
         * empty or null list shows the placeholder instead of the list and marks a required
         * question invalid. It does not write answers itself; the remove action built here does.
         */
        fun setCountries(countries: List<CountryItem>?) {
            val question = this@QuestionnaireAdapter.questions?.get(bindingAdapterPosition)

            if (question?.required == true) {
                validity[question.key] = !countries.isNullOrEmpty()
            }

            // The remove action works on the list passed to this call: it filters out the tapped
            // country, stores the rest under the question key as a StringListValue of country
            // codes, or drops the answer when none remain, then calls setCountries again to
            // rebuild. Example: with A and B picked, removing A stores only B's code; removing B
            // next drops the answer and shows the placeholder.
            val adapter = PickedCountriesAdapter(pickerView, countries) { country ->
                val remaining = countries?.filterNot { it == country }
                selectedCountries = remaining?.let { ArrayList(it) }

                val key = question?.key
                if (key != null) {
                    if (remaining.isNullOrEmpty()) {
                        answers.remove(key)
                    } else {
                        val map = LinkedHashMap<String, ConfigValue?>()
                        map["value"] = StringListValue(remaining.map { it.countryCode })
                        answers[key] = map
                    }
                }

                setCountries(remaining)
            }

            // A new adapter and layout manager are set on every call, so the inner list reflects
            // exactly the list passed in.
            val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

            with(countryRecyclerView) {
                this.adapter = adapter
                this.layoutManager = layoutManager
            }

            // INVISIBLE keeps both views' space in the layout while swapping which one is seen.
            if (countries.isNullOrEmpty()) {
                countryRecyclerView.visibility = View.INVISIBLE
                placeholderView.visibility = View.VISIBLE
            } else {
                countryRecyclerView.visibility = View.VISIBLE
                placeholderView.visibility = View.INVISIBLE
            }

            validityLiveData.value = Event(!validity.containsValue(false))
        }
    }

    /**
     * Row for one country. The dialog is built at holder creation from a copy of countries,
     * SingleCountrySelectedCallback receives its result, and setCountry shows the name and stores
     * the code.
     */
    inner class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var selectedCountryCode: String? = null
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_question_title)
        val descriptionView: TextView = view.findViewById(R.id.gallaza_textview_question_description)
        val pickCountryView: TextView = view.findViewById(R.id.gallaza_tv_pick_country)
        val arrowView: ImageView = view.findViewById(R.id.gallaza_iv_arrow)
        val cancelView: ImageView = view.findViewById(R.id.gallaza_iv_cancel)

        val countrySelection: CountrySelectionDialog

        init {
            view.onClick { view.clearFocus() }

            countrySelection = CountrySelectionDialog(activity, inflater, countries?.toMutableList(), false)

            pickCountryView.onClick {
                countrySelection.show(
                    activity.getString(R.string.gallaza_country_selection_view_searchbar_hint_v2),
                    SingleCountrySelectedCallback(this)
                )
            }

            // setCountry(null) drops the answer and, for a required question, marks the row
            // invalid; the text is then emptied so the question's placeholder hint shows again.
            cancelView.onClick {
                selectedCountryCode = null
                setCountry(null)
                pickCountryView.text = ""
                pickCountryView.hint = questions?.get(bindingAdapterPosition)?.placeholder
            }
        }

        /**
         * Shows and stores one country by its code, or clears it when code is null, swapping the
         * arrow and cancel icons. A required question is valid exactly when a code is set;
         * optional ones get no validity entry. The question comes from bindingAdapterPosition, so
         * the holder must be bound.
         */
        fun setCountry(code: String?) {
            val question = questions?.get(bindingAdapterPosition)

            if (question?.required == true) {
                validity[question.key] = code != null
            }

            if (code != null) {
                var name: String? = null
                val countryList = countries
                if (countryList != null) {
                    // The display name is that of the first entry in countries with a matching
                    // countryCode; when countries is null the name stays null and the text is
                    // emptied.
                    name = countryList.first { it.countryCode == code }.name
                }
                pickCountryView.text = name
                arrowView.visibility = View.INVISIBLE
                cancelView.visibility = View.VISIBLE

                // Stored as a StringValue holding the code, which the COUNTRY bind reads back to
                // call this method again.
                questions?.get(bindingAdapterPosition)?.key?.let { key ->
                    val map = LinkedHashMap<String, ConfigValue?>()
                    map["value"] = StringValue(code)
                    answers[key] = map
                }
            } else {
                arrowView.visibility = View.VISIBLE
                cancelView.visibility = View.INVISIBLE

                questions?.get(bindingAdapterPosition)?.key?.let { key ->
                    answers.remove(key)
                }
            }

            validityLiveData.value = Event(!validity.containsValue(false))
        }
    }

    /**
     * Row for a date plus a time. A tap opens the date picker, whose callback opens the time
     * picker; the time callback joins both, shows the local text and stores the same moment in UTC
     * through setDateTime.
     */
    inner class DateTimeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Last picked value as a UTC string in yyyy-MM-dd HH:mm form, or null after clearing.
         */
        @JvmField var selectedDateTime: String? = null
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_question_title)
        val descriptionView: TextView = view.findViewById(R.id.gallaza_textview_question_description)
        @JvmField val dateTimeTextView: TextView = view.findViewById(R.id.gallaza_tv_pick_datetime)
        val iconView: ImageView = view.findViewById(R.id.gallaza_iv_datetime_icon)
        val cancelView: ImageView = view.findViewById(R.id.gallaza_iv_cancel)

        init {
            view.onClick { view.clearFocus() }

            // Holds the date chosen in the date picker until the time picker's callback runs; both
            // lambdas capture this one variable, and the date callback is what opens the time
            // picker, so the date is set first.
            var pickedDate: String? = null
            // Read once when the holder is created, so both pickers open at that moment's date and
            // time rather than the time of the tap.
            val calendar = Calendar.getInstance()
            val timePicker = TimePickerDialog(activity, { _, hourOfDay, minute ->
                val localText = String.format(Locale.US, "%s %02d:%02d", pickedDate, hourOfDay, minute)
                dateTimeTextView.text = localText

                // The picked local date and time is stored in UTC
                val localFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                val utcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                utcFormat.timeZone = TimeZone.getTimeZone("UTC")
                // Parses the local text in the device zone and formats it in UTC. Example: 14:30
                // in a zone two hours ahead of UTC is stored as 12:30 of the same day, and 01:00
                // there becomes 23:00 of the previous day. A null parse result leaves the value
                // null, which clears the answer in setDateTime.
                selectedDateTime = localFormat.parse(localText)?.let { utcFormat.format(it) }
                setDateTime(selectedDateTime)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true)
            val datePicker = DatePickerDialog(activity, { _, year, month, dayOfMonth ->
                pickedDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
                timePicker.show()
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

            // Only the date picker is opened here; the time picker follows from its callback.
            dateTimeTextView.onClick { datePicker.show() }

            // Clearing resets the stored value through setDateTime(null), then empties the text so
            // the question's placeholder hint shows.
            cancelView.onClick {
                selectedDateTime = null
                setDateTime(null)
                dateTimeTextView.text = ""
                dateTimeTextView.hint = questions?.get(bindingAdapterPosition)?.placeholder
            }
        }

        /**
         * Stores the string as given, shows the cancel icon in place of the calendar icon, and for
         * a required question marks the row valid exactly when the value is non-null. Both the
         * picker and the DATETIME bind pass UTC strings here, while the text view shows local
         * time.
         */
        fun setDateTime(value: String?) {
            val question = questions?.get(bindingAdapterPosition)

            if (question?.required == true) {
                validity[question.key] = value != null
            }

            if (value != null) {
                iconView.visibility = View.INVISIBLE
                cancelView.visibility = View.VISIBLE

                questions?.get(bindingAdapterPosition)?.key?.let { key ->
                    val map = LinkedHashMap<String, ConfigValue?>()
                    map["value"] = StringValue(value)
                    answers[key] = map
                }
            } else {
                iconView.visibility = View.VISIBLE
                cancelView.visibility = View.INVISIBLE

                questions?.get(bindingAdapterPosition)?.key?.let { key ->
                    answers.remove(key)
                }
            }

            validityLiveData.value = Event(!validity.containsValue(false))
        }
    }

    /**
     * Row for a date only; the picker's result goes to DateOnlySetListener with this holder, and
     * setDate shows and stores the chosen text.
     */
    inner class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_question_title)
        val descriptionView: TextView = view.findViewById(R.id.gallaza_textview_question_description)
        val dateTextView: TextView = view.findViewById(R.id.gallaza_tv_pick_date)
        val iconView: ImageView = view.findViewById(R.id.gallaza_iv_date_icon)
        val cancelView: ImageView = view.findViewById(R.id.gallaza_iv_cancel)

        init {
            view.onClick { view.clearFocus() }

            val calendar = Calendar.getInstance()
            // Opens on the date at holder creation; DatePickerDialog counts months from 0.
            val datePicker = DatePickerDialog(
                activity,
                DateOnlySetListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )

            dateTextView.onClick { datePicker.show() }

            // setDate(null) drops the answer first; the text is then emptied so the hint shows.
            cancelView.onClick {
                setDate(null)
                dateTextView.text = ""
                dateTextView.hint = questions?.get(bindingAdapterPosition)?.placeholder
            }
        }

        /**
         * Unlike the date-time row, the value is shown and stored unchanged as a StringValue. A
         * null value restores the calendar icon and removes the answer; a required question is
         * valid exactly when a value is set.
         */
        fun setDate(value: String?) {
            val question = questions?.get(bindingAdapterPosition)

            if (question?.required == true) {
                validity[question.key] = value != null
            }

            if (value != null) {
                dateTextView.text = value
                iconView.visibility = View.INVISIBLE
                cancelView.visibility = View.VISIBLE

                questions?.get(bindingAdapterPosition)?.key?.let { key ->
                    val map = LinkedHashMap<String, ConfigValue?>()
                    map["value"] = StringValue(value)
                    answers[key] = map
                }
            } else {
                iconView.visibility = View.VISIBLE
                cancelView.visibility = View.INVISIBLE

                questions?.get(bindingAdapterPosition)?.key?.let { key ->
                    answers.remove(key)
                }
            }

            validityLiveData.value = Event(!validity.containsValue(false))
        }
    }

    /**
     * Row for an email address, checked against Patterns.EMAIL_ADDRESS on every edit, with an
     * error text shown while the text is non-empty and does not match.
     */
    inner class EmailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_question_title)
        val descriptionView: TextView = view.findViewById(R.id.gallaza_textview_question_description)
        val inputView: EditText = view.findViewById(R.id.gallaza_et_input_view)
        val errorView: TextView = view.findViewById(R.id.gallaza_textview_error_message)

        /**
         * Added in onViewAttachedToWindow and removed in onViewDetachedFromWindow, so it runs only
         * while the row is on screen.
         */
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Recomputes validity, the error background and the stored answer from the whole
            // current text, not from the edited range.
            override fun afterTextChanged(s: Editable?) {
                val question = questions?.get(bindingAdapterPosition)
                val text = inputView.text.toString()
                val isEmail = Patterns.EMAIL_ADDRESS.matcher(text).matches()

                // Required: valid only when non-empty and matching. Optional: valid when empty or
                // matching. Example: an optional row with no text is valid; with name@ it is
                // invalid and shows the error.
                if (question?.required == true) {
                    validity[question.key] = text.isNotEmpty() && isEmail
                } else {
                    validity[question?.key] = text.isEmpty() || isEmail
                }

                // The error look appears only for non-empty text that fails the pattern; empty
                // text keeps the normal background even when required, so an untouched required
                // field shows no error.
                if (text.isNotEmpty() && !isEmail) {
                    inputView.background = ContextCompat.getDrawable(
                        activity,
                        R.drawable.gallaza_custom_questionnaire_text_question_input_error_item_background
                    )
                    errorView.visibility = View.VISIBLE
                } else {
                    inputView.background = ContextCompat.getDrawable(
                        activity,
                        R.drawable.gallaza_custom_questionnaire_text_question_input_item_background
                    )
                    errorView.visibility = View.INVISIBLE
                }

                // The raw text is stored even when it fails the pattern, so answers and validity
                // can disagree; empty text removes the key.
                questions?.get(bindingAdapterPosition)?.key?.let { key ->
                    if (inputView.text.isNotEmpty()) {
                        val map = LinkedHashMap<String, ConfigValue?>()
                        map["value"] = StringValue(inputView.text.toString())
                        answers[key] = map
                    } else {
                        answers.remove(key)
                    }
                }

                validityLiveData.value = Event(!validity.containsValue(false))
            }
        }

        init {
            view.onClick { view.clearFocus() }

            inputView.onFocusChangeListener = InputFocusListener(inputView, this@QuestionnaireAdapter)
        }
    }

    /**
     * Row for one file. The picker area hands taps to DocumentTypeDialogAction with the adapter
     * and this holder; setFile records a result, and the cancel icon clears it.
     */
    inner class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_question_title)
        val descriptionView: TextView = view.findViewById(R.id.gallaza_textview_question_description)
        val pickerView: ConstraintLayout = view.findViewById(R.id.gallaza_view_pick_file)
        val previewView: ImageView = view.findViewById(R.id.gallaza_iv_upload_photo)
        /**
         * Declared nullable, so every use of the animation goes through ?.
         */
        val loadingAnimation: LottieAnimationView? = view.findViewById(R.id.gallaza_lottie_animation_loading_photo)
        val cancelView: ImageView = view.findViewById(R.id.gallaza_iv_cancel_upload)
        val placeholderView: TextView = view.findViewById(R.id.gallaza_textview_file_picker_placeholder)

        init {
            view.onClick { view.clearFocus() }

            pickerView.onClick(DocumentTypeDialogAction(this@QuestionnaireAdapter, this))

            cancelView.onClick {
                setFile(null)
            }
        }

        /**
         * Stores the given URL as a StringValue or removes the answer when null, toggles the
         * cancel icon, and on clearing puts the question's placeholder back. Either way it hides
         * the loading animation, shows the preview and pushes the overall result; a required row
         * is valid exactly when a URL is given.
         */
        fun setFile(imgUrl: String?) {
            val question = questions?.get(bindingAdapterPosition)

            if (question?.required == true) {
                validity[question.key] = imgUrl != null
            }

            if (imgUrl != null) {
                cancelView.visibility = View.VISIBLE

                questions?.get(bindingAdapterPosition)?.key?.let { key ->
                    val map = LinkedHashMap<String, ConfigValue?>()
                    map["value"] = StringValue(imgUrl)
                    answers[key] = map
                }
            } else {
                cancelView.visibility = View.INVISIBLE

                questions?.get(bindingAdapterPosition)?.key?.let { key ->
                    answers.remove(key)
                }

                // With a non-null URL the placeholder text is left as the caller set it, which
                // lets the FILE bind show the stored file name.
                placeholderView.text = question?.placeholder
            }

            loadingAnimation?.visibility = View.INVISIBLE
            previewView.visibility = View.VISIBLE
            validityLiveData.value = Event(!validity.containsValue(false))
        }
    }

    /**
     * Row for a comma-separated list typed into one field; the stored answer is a StringListValue
     * of the non-empty pieces.
     */
    inner class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_question_title)
        val descriptionView: TextView = view.findViewById(R.id.gallaza_textview_question_description)
        @JvmField val inputView: EditText = view.findViewById(R.id.gallaza_et_input_view)

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Two branches: text not ending in a comma is validated and stored, then the method
            // returns; text ending in a comma loses that comma.
            override fun afterTextChanged(s: Editable?) {
                val lastChar = inputView.text.lastOrNull()

                if (lastChar == null || lastChar != ',') {
                    val question = questions?.get(bindingAdapterPosition)

                    if (question?.required == true) {
                        validity[question.key] = inputView.text.toString().isNotEmpty()
                    } else {
                        // Optional list questions are marked valid whatever the text; required
                        // ones need any text at all.
                        validity[question?.key] = true
                    }

                    questions?.get(bindingAdapterPosition)?.key?.let { key ->
                        if (inputView.text.isNotEmpty()) {
                            val map = LinkedHashMap<String, ConfigValue?>()
                            // The text goes through TextValidator.normalize and is split on
                            // commas; empty pieces, such as the one between two adjacent commas,
                            // are removed before storing.
                            val items = TextValidator.normalize(inputView.text.toString())
                                .split(",")
                                .toMutableList()
                            items.removeAll { it.isEmpty() }
                            map["value"] = StringListValue(items.toMutableList())
                            answers[key] = map
                        } else {
                            answers.remove(key)
                        }
                    }

                    validityLiveData.value = Event(!validity.containsValue(false))
                    return
                }

                // A trailing comma is dropped
                inputView.setText(inputView.text.subSequence(0, inputView.text.length - 1).toString())
                // setText re-enters this watcher with the shortened text, which now takes the
                // storing branch; setSelection then moves the cursor to the end so typing
                // continues there.
                inputView.setSelection(inputView.length())
            }
        }

        init {
            view.onClick { view.clearFocus() }

            inputView.setOnEditorActionListener(EditorActionListener(this))
            inputView.setOnFocusChangeListener(TextFocusListener(this, this@QuestionnaireAdapter))
        }
    }

    /**
     * Row for several files, listed through FileAdapter. The picker area hands taps to
     * PhotoTypeDialogAction with the adapter and this holder; setFiles disables the picker once
     * five files are listed.
     */
    inner class MultiFileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_question_title)
        val descriptionView: TextView = view.findViewById(R.id.gallaza_textview_question_description)
        @JvmField val pickerView: ConstraintLayout = view.findViewById(R.id.gallaza_view_pick_file)
        @JvmField val previewView: ImageView = view.findViewById(R.id.gallaza_iv_upload_photo)
        val loadingAnimation: LottieAnimationView = view.findViewById(R.id.gallaza_lottie_animation_loading_photo)
        @JvmField val placeholderView: TextView = view.findViewById(R.id.gallaza_textview_file_picker_placeholder)
        @JvmField val fileRecyclerView: RecyclerView = view.findViewById(R.id.gallaza_rv_picked_files)

        init {
            view.onClick { view.clearFocus() }

            pickerView.onClick(PhotoTypeDialogAction(this@QuestionnaireAdapter, this))
        }

        /**
         * First resets every view to the empty state, then, when imgUrls is non-null, lists the
         * URLs and applies the limit. uploadedFiles comes from
         * repository.userDetailsStore.fileLists under the question key; the reset call from
         * binding passes a null key and a null list. It writes neither answers nor validity; the
         * FILE_MULTI bind sets validity.
         */
        fun setFiles(questionKey: String?, imgUrls: List<String>?) {
            val uploadedFiles = repository.userDetailsStore.fileLists[questionKey]

            loadingAnimation.visibility = View.INVISIBLE
            previewView.visibility = View.VISIBLE
            placeholderView.visibility = View.VISIBLE
            fileRecyclerView.adapter = null
            pickerView.isEnabled = true
            pickerView.isClickable = true
            previewView.alpha = 1f

            if (imgUrls != null) {
                // One mutable copy is handed to both FileAdapter and FileCallbacks, so the adapter
                // and the callbacks work on the same list object.
                val urls = imgUrls.toMutableList()
                val adapter = FileAdapter(
                    uploadedFiles,
                    urls,
                    FileCallbacks(urls, uploadedFiles, this@QuestionnaireAdapter, this)
                )

                with(fileRecyclerView) {
                    this.adapter = adapter
                    layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                    visibility = View.VISIBLE
                }

                placeholderView.visibility = View.INVISIBLE
                loadingAnimation.visibility = View.INVISIBLE
                previewView.visibility = View.VISIBLE

                when {
                    // Five or more files disable and dim the picker and hide the placeholder;
                    // fewer keep it enabled. Example: 5 URLs give alpha 0.5 and no taps; 4 URLs
                    // keep alpha 1 and taps work; an empty list shows the placeholder again.
                    imgUrls.size >= 5 -> {
                        pickerView.isEnabled = false
                        pickerView.isClickable = false
                        placeholderView.visibility = View.INVISIBLE
                        previewView.alpha = 0.5f
                    }
                    imgUrls.isEmpty() -> {
                        pickerView.isEnabled = true
                        pickerView.isClickable = true
                        placeholderView.visibility = View.VISIBLE
                    }
                    else -> {
                        pickerView.isEnabled = true
                        pickerView.isClickable = true
                        previewView.alpha = 1f
                        placeholderView.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Row for a password, masked at first, with an eye icon that switches masking and is shown
     * only while the field has text.
     */
    inner class PasswordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * False while the PasswordTransformationMethod mask is in use.
         */
        var passwordVisible = false
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_question_title)
        val descriptionView: TextView = view.findViewById(R.id.gallaza_textview_question_description)
        @JvmField val inputView: EditText = view.findViewById(R.id.gallaza_et_input_view)
        val visibilityToggle: ImageView = view.findViewById(R.id.iv_password_visibility)

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only a required question gets a validity entry, true when the text is non-empty; the
            // text itself is stored as a plain StringValue.
            override fun afterTextChanged(s: Editable?) {
                visibilityToggle.visibility =
                    if (inputView.text.toString().isEmpty()) View.INVISIBLE else View.VISIBLE

                val question = questions?.get(bindingAdapterPosition)

                if (question?.required == true) {
                    validity[question.key] = inputView.text.toString().isNotEmpty()
                }

                questions?.get(bindingAdapterPosition)?.key?.let { key ->
                    if (inputView.text.isNotEmpty()) {
                        val map = LinkedHashMap<String, ConfigValue?>()
                        map["value"] = StringValue(inputView.text.toString())
                        answers[key] = map
                    } else {
                        answers.remove(key)
                    }
                }

                validityLiveData.value = Event(!validity.containsValue(false))
            }
        }

        init {
            view.onClick { view.clearFocus() }

            // HideReturnsTransformationMethod shows the characters as typed and
            // PasswordTransformationMethod masks them; the icon switches with the state.
            visibilityToggle.onClick {
                if (!passwordVisible) {
                    visibilityToggle.setImageResource(R.drawable.gallaza_ic_password_invisible)
                    passwordVisible = true
                    inputView.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    visibilityToggle.setImageResource(R.drawable.gallaza_ic_password_visible)
                    passwordVisible = false
                    inputView.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            inputView.onFocusChangeListener = InputFocusListener(inputView, this@QuestionnaireAdapter)
        }
    }

    /**
     * Row for a single choice among question.choices; the RadioButtons are created in code by
     * bindChoices, not taken from the layout.
     */
    inner class RadioViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_question_title)
        val descriptionView: TextView = view.findViewById(R.id.gallaza_textview_question_description)
        val radioGroup: RadioGroup = view.findViewById(R.id.gallaza_questionnaire_choices_radio_group)

        init {
            view.onClick { view.clearFocus() }
        }

        /**
         * Writes validity without pushing it: valid when the question is optional or a choice is
         * given. Then rebuilds one RadioButton per choice with the row's colors, font and size,
         * checks the button whose key equals selectedChoice's key, and wires a ChoiceClickListener
         * carrying that choice to each button.
         */
        fun bindChoices(position: Int, selectedChoice: QuestionChoice?) {
            validity[questions?.get(position)?.key] =
                !(questions?.get(position)?.required == true) || selectedChoice != null

            val choices = questions?.get(position)?.choices

            // Buttons are rebuilt on every bind, so a recycled holder shows this question's
            // choices and checked state.
            radioGroup.removeAllViews()
            if (choices != null) {
                for (choice in choices) {
                    val radioButton = RadioButton(activity).apply {
                        setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.gallazaQuestionnaireViewRadioQuestionRadioButtonTextColor
                            )
                        )
                        // ColorStateList picks the first state set that matches, and
                        // -state_enabled matches a disabled button, so disabled buttons get the
                        // background color and enabled ones the tint color.
                        val states = arrayOf(
                            intArrayOf(-android.R.attr.state_enabled),
                            intArrayOf(android.R.attr.state_enabled)
                        )
                        buttonTintList = ColorStateList(states, intArrayOf(
                            ContextCompat.getColor(
                                activity,
                                R.color.gallazaQuestionnaireViewRadioQuestionRadioButtonBackgroundColor
                            ),
                            ContextCompat.getColor(
                                activity,
                                R.color.gallazaQuestionnaireViewRadioQuestionRadioButtonTintColor
                            )
                        ))
                        // RadioGroup tracks its checked button by child id, so each new button
                        // gets a generated id of its own.
                        id = View.generateViewId()
                        text = choice.title
                        typeface = Typeface.createFromAsset(activity.assets, "fonts/hkgrotesk_regular.ttf")
                        textSize = 13f
                        isChecked = selectedChoice?.key == choice.key
                    }

                    radioButton.setOnClickListener(ChoiceClickListener(this@QuestionnaireAdapter, this@RadioViewHolder, choice))

                    radioGroup.addView(radioButton)
                }
            }
        }
    }

    /**
     * Row for several choices shown as checkboxes in an inner list; the bind restores
     * selectedValues and hands them to QuestionChoiceAdapter together with UploadCallbacks.
     */
    inner class SelectMultiViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_question_title)
        val descriptionView: TextView = view.findViewById(R.id.gallaza_textview_question_description)
        val checkboxList: RecyclerView = view.findViewById(R.id.gallaza_rv_checkboxes)

        /**
         * Keys of the chosen options. The bind clears and refills this same list and passes this
         * object to the inner adapter, so both work on the same contents.
         */
        @JvmField val selectedValues = ArrayList<String>()

        init {
            view.onClick { view.clearFocus() }
        }
    }

    /**
     * Row for one choice picked in a Spinner; bindSpinner builds the dropdown and its selection
     * listener, which stores the answer and reveals or removes dependent questions.
     */
    inner class SelectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The choice last picked in the spinner, or null after onNothingSelected.
         */
        var selectedChoice: QuestionChoice? = null
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_question_title)
        val descriptionView: TextView = view.findViewById(R.id.gallaza_textview_question_description)
        @JvmField val spinner: Spinner = view.findViewById(R.id.gallaza_spinner_input_view)

        init {
            view.onClick { view.clearFocus() }
        }

        /**
         * Builds the dropdown for the question at position. The list given to
         * SelectDropdownAdapter includes the extra empty choice of an optional question, so
         * spinner positions index that list; the SELECT bind rebuilds the same list to restore a
         * selection by index.
         */
        fun bindSpinner(position: Int) {
            val question = this@QuestionnaireAdapter.questions?.get(position)
            val choices = question?.choices?.toMutableList()

            // Optional questions get an empty first choice
            if (question?.required != true && choices != null) {
                choices.add(0, QuestionChoice(key = null, question?.placeholder))
            }

            val choiceAdapter = SelectDropdownAdapter(activity, choices)

            spinner.adapter = choiceAdapter
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Stores a map whose value is null instead of removing the key, so the key is
                // present yet the SELECT bind finds no StringValue and restores nothing. A
                // required question becomes invalid; the overall result is not pushed here.
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    selectedChoice = null

                    if (questions?.get(bindingAdapterPosition)?.required == true) {
                        validity[question?.key] = false
                    }

                    questions?.get(bindingAdapterPosition)?.key?.let { key ->
                        val map = LinkedHashMap<String, ConfigValue?>()
                        map["value"] = null
                        answers[key] = map
                    }
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // selectedItemPosition indexes choices including the empty first entry of an
                    // optional question. Example: an optional question with choices X and Y has
                    // the placeholder at 0 and Y at 2.
                    selectedChoice = choices?.get(spinner.selectedItemPosition)

                    // Reset color
                    val drawable = ContextCompat.getDrawable(
                            activity,
                            R.drawable.gallaza_custom_questionnaire_text_question_input_item_background
                    )
                    spinner.background = drawable

                    // For a required question any selected position marks the row valid.
                    if (questions?.get(bindingAdapterPosition)?.required == true) {
                        validity[question?.key] = true
                    }

                    questions?.get(bindingAdapterPosition)?.key?.let { key ->
                        val map = LinkedHashMap<String, ConfigValue?>()
                        map["value"] = StringValue(selectedChoice!!.key)
                        answers[key] = map
                    }

                    // Runs on each selection, so a changed answer can insert questions whose
                    // conditions now hold and remove those now skipped.
                    revealDependentQuestions(question, bindingAdapterPosition)

                    // ValidateRunnable, given the adapter, is queued on the main looper to run 150
                    // ms later.
                    Handler(Looper.getMainLooper()).postDelayed(ValidateRunnable(this@QuestionnaireAdapter), 150)
                }
            }

            // TouchHighlightListener receives this holder and the adapter.
            spinner.setOnTouchListener(TouchHighlightListener(this, this@QuestionnaireAdapter))
        }
    }

    /**
     * Row for a phone number, checked with TextValidator.isValidPhoneNumber on every edit.
     */
    inner class TelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_question_title)
        val descriptionView: TextView = view.findViewById(R.id.gallaza_textview_question_description)
        val inputView: EditText = view.findViewById(R.id.gallaza_et_input_view)
        val errorView: TextView = view.findViewById(R.id.gallaza_textview_error_message)

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Same shape as the email watcher: required needs non-empty valid text, optional
            // accepts empty or valid text, the error look appears only for non-empty invalid text,
            // and the raw text is stored whenever it is non-empty.
            override fun afterTextChanged(s: Editable?) {
                val question = questions?.get(bindingAdapterPosition)

                if (question?.required == true) {
                    validity[question.key] = inputView.text.toString().isNotEmpty() &&
                        TextValidator.isValidPhoneNumber(inputView.text, activity)
                } else {
                    validity[question?.key] = inputView.text.toString().isEmpty() ||
                        TextValidator.isValidPhoneNumber(inputView.text, activity)
                }

                if (inputView.text.isNotEmpty()) {
                    if (!TextValidator.isValidPhoneNumber(inputView.text, activity)) {
                        inputView.background = ContextCompat.getDrawable(
                            activity,
                            R.drawable.gallaza_custom_questionnaire_text_question_input_error_item_background
                        )
                        errorView.visibility = View.VISIBLE
                    } else {
                        inputView.background = ContextCompat.getDrawable(
                            activity,
                            R.drawable.gallaza_custom_questionnaire_text_question_input_item_background
                        )
                        errorView.visibility = View.INVISIBLE
                    }
                } else {
                    inputView.background = ContextCompat.getDrawable(
                        activity,
                        R.drawable.gallaza_custom_questionnaire_text_question_input_item_background
                    )
                    errorView.visibility = View.INVISIBLE
                }

                questions?.get(bindingAdapterPosition)?.key?.let { key ->
                    if (inputView.text.isNotEmpty()) {
                        val map = LinkedHashMap<String, ConfigValue?>()
                        map["value"] = StringValue(inputView.text.toString())
                        answers[key] = map
                    } else {
                        answers.remove(key)
                    }
                }

                validityLiveData.value = Event(!validity.containsValue(false))
            }
        }

        init {
            view.onClick { view.clearFocus() }

            inputView.onFocusChangeListener = InputFocusListener(inputView, this@QuestionnaireAdapter)
        }
    }

    /**
     * Row used for TEXT, TEXT_AREA, FLOAT, INTEGER and unknown types; these differ only in the
     * layout inflated in onCreateViewHolder.
     */
    inner class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_question_title)
        val descriptionView: TextView = view.findViewById(R.id.gallaza_textview_question_description)
        val inputView: EditText = view.findViewById(R.id.gallaza_et_input_view)

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only a required question gets a validity entry, true for any non-empty text;
            // optional questions are not marked here.
            override fun afterTextChanged(s: Editable?) {
                val question = this@QuestionnaireAdapter.questions?.get(bindingAdapterPosition)

                if (question?.required == true) {
                    validity[question.key] = inputView.text.toString().isNotEmpty()
                }

                questions?.get(bindingAdapterPosition)?.key?.let { key ->
                    if (inputView.text.isNotEmpty()) {
                        val map = LinkedHashMap<String, ConfigValue?>()
                        map["value"] = StringValue(inputView.text.toString())
                        answers[key] = map
                    } else {
                        answers.remove(key)
                    }
                }

                validityLiveData.value = Event(!validity.containsValue(false))
            }
        }

        init {
            view.onClick { view.clearFocus() }

            inputView.onFocusChangeListener = InputFocusListener(inputView, this@QuestionnaireAdapter)
        }
    }

    /**
     * Row for a time; the picker's result goes to TimeOnlySetListener with this holder, and
     * setTime records it.
     */
    inner class TimeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var selectedTime: String? = null
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_question_title)
        val descriptionView: TextView = view.findViewById(R.id.gallaza_textview_question_description)
        val timeTextView: TextView = view.findViewById(R.id.gallaza_tv_pick_time)
        val iconView: ImageView = view.findViewById(R.id.gallaza_iv_time_icon)
        val cancelView: ImageView = view.findViewById(R.id.gallaza_iv_cancel)

        init {
            view.onClick { view.clearFocus() }

            val calendar = Calendar.getInstance()
            // Opens on the time at holder creation, in 24-hour mode.
            val timePicker = TimePickerDialog(
                activity,
                TimeOnlySetListener(this),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true
            )

            timeTextView.onClick { timePicker.show() }

            cancelView.onClick {
                selectedTime = null
                setTime(null)
                timeTextView.text = ""
                timeTextView.hint = questions?.get(bindingAdapterPosition)?.placeholder
            }
        }

        /**
         * Stores the value as a StringValue or removes it on null, swapping the clock and cancel
         * icons; a required question is valid exactly when a value is set. The text view is filled
         * by the caller, not here.
         */
        fun setTime(value: String?) {
            val question = questions?.get(bindingAdapterPosition)

            if (question?.required == true) {
                validity[question.key] = value != null
            }

            if (value != null) {
                iconView.visibility = View.INVISIBLE
                cancelView.visibility = View.VISIBLE

                questions?.get(bindingAdapterPosition)?.key?.let { key ->
                    val map = LinkedHashMap<String, ConfigValue?>()
                    map["value"] = StringValue(value)
                    answers[key] = map
                }
            } else {
                iconView.visibility = View.VISIBLE
                cancelView.visibility = View.INVISIBLE

                questions?.get(bindingAdapterPosition)?.key?.let { key ->
                    answers.remove(key)
                }
            }

            validityLiveData.value = Event(!validity.containsValue(false))
        }
    }

    /**
     * Row for a URL, checked with UrlValidator.isValidUrl on every edit.
     */
    inner class UrlViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.gallaza_textview_question_title)
        val descriptionView: TextView = view.findViewById(R.id.gallaza_textview_question_description)
        val inputView: EditText = view.findViewById(R.id.gallaza_et_input_view)
        val errorView: TextView = view.findViewById(R.id.gallaza_textview_error_message)

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Required needs non-empty text that passes isValidUrl; optional accepts empty text
            // too. Non-empty text that fails shows the error background and message, and the raw
            // text is stored whenever it is non-empty.
            override fun afterTextChanged(s: Editable?) {
                val question = questions?.get(bindingAdapterPosition)

                if (question?.required == true) {
                    validity[question.key] = inputView.text.toString().isNotEmpty() &&
                        UrlValidator.isValidUrl(inputView.text.toString())
                } else {
                    validity[question?.key] = inputView.text.toString().isEmpty() ||
                        UrlValidator.isValidUrl(inputView.text.toString())
                }

                if (inputView.text.isNotEmpty()) {
                    if (!UrlValidator.isValidUrl(inputView.text.toString())) {
                        inputView.background = ContextCompat.getDrawable(
                            activity,
                            R.drawable.gallaza_custom_questionnaire_text_question_input_error_item_background
                        )
                        errorView.visibility = View.VISIBLE
                    } else {
                        inputView.background = ContextCompat.getDrawable(
                            activity,
                            R.drawable.gallaza_custom_questionnaire_text_question_input_item_background
                        )
                        errorView.visibility = View.INVISIBLE
                    }
                } else {
                    inputView.background = ContextCompat.getDrawable(
                        activity,
                        R.drawable.gallaza_custom_questionnaire_text_question_input_item_background
                    )
                    errorView.visibility = View.INVISIBLE
                }

                questions?.get(bindingAdapterPosition)?.key?.let { key ->
                    if (inputView.text.isNotEmpty()) {
                        val map = LinkedHashMap<String, ConfigValue?>()
                        map["value"] = StringValue(inputView.text.toString())
                        answers[key] = map
                    } else {
                        answers.remove(key)
                    }
                }

                validityLiveData.value = Event(!validity.containsValue(false))
            }
        }

        init {
            view.onClick { view.clearFocus() }

            inputView.onFocusChangeListener = InputFocusListener(inputView, this@QuestionnaireAdapter)
        }
    }

    /**
     * Zero rows while questions is null.
     */
    override fun getItemCount() = questions?.size ?: 0

    /**
     * The view type is the ordinal of the question's type, or TEXT's ordinal when the question or
     * its type is null; onCreateViewHolder maps the same ordinals back to holders.
     */
    override fun getItemViewType(position: Int) = questions?.get(position)?.type?.ordinal
            ?: QuestionTypeEnum.TEXT.ordinal

    /**
     * Each view type gets its own layout and holder class. onBindViewHolder casts the holder
     * according to question.type, so a type added here needs the matching cast there; unknown view
     * types fall back to a text row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            QuestionTypeEnum.TEXT.ordinal -> TextViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_text_input_v2, parent, false)
            )
            QuestionTypeEnum.SELECT_MULTI.ordinal -> SelectMultiViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_select_multi_input_v2, parent, false)
            )
            QuestionTypeEnum.COLOR.ordinal -> ColorViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_color_input_v2, parent, false)
            )
            QuestionTypeEnum.COUNTRY.ordinal -> CountryViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_country_input_v2, parent, false)
            )
            QuestionTypeEnum.DATE.ordinal -> DateViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_date_input_v2, parent, false)
            )
            QuestionTypeEnum.DATETIME.ordinal -> DateTimeViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_datetime_input_v2, parent, false)
            )
            QuestionTypeEnum.EMAIL.ordinal -> EmailViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_email_input_v2, parent, false)
            )
            QuestionTypeEnum.FILE.ordinal -> FileViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_file_input_v2, parent, false)
            )
            QuestionTypeEnum.FILE_MULTI.ordinal -> MultiFileViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_multi_file_input_v2, parent, false)
            )
            // FLOAT and INTEGER reuse TextViewHolder with layouts of their own.
            QuestionTypeEnum.FLOAT.ordinal -> TextViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_float_input_v2, parent, false)
            )
            QuestionTypeEnum.INTEGER.ordinal -> TextViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_integer_input_v2, parent, false)
            )
            QuestionTypeEnum.PASSWORD.ordinal -> PasswordViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_password_input_v2, parent, false)
            )
            QuestionTypeEnum.RADIO.ordinal -> RadioViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_radio_input_v2, parent, false)
            )
            QuestionTypeEnum.SELECT.ordinal -> SelectViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_select_input_v2, parent, false)
            )
            QuestionTypeEnum.CHECKBOX.ordinal -> CheckboxViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_checkbox_input_v2, parent, false)
            )
            QuestionTypeEnum.TEL.ordinal -> TelViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_tel_input_v2, parent, false)
            )
            QuestionTypeEnum.TEXT_AREA.ordinal -> TextViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_textarea_input_v2, parent, false)
            )
            QuestionTypeEnum.TIME.ordinal -> TimeViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_time_input_v2, parent, false)
            )
            QuestionTypeEnum.URL.ordinal -> UrlViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_url_input_v2, parent, false)
            )
            QuestionTypeEnum.LIST.ordinal -> ListViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_list_input_v2, parent, false)
            )
            QuestionTypeEnum.COUNTRY_MULTI.ordinal -> CountryMultiViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_country_multi_input_v2, parent, false)
            )
            else -> TextViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.gallaza_item_questionnaire_type_text_input_v2, parent, false)
            )
        }
    }

    /**
     * Watchers are added on attach and removed on detach, one registration per attachment. Text
     * set while the row is detached does not reach a watcher, which is why the bind paths compute
     * validity themselves after restoring text.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        when (holder) {
            is TextViewHolder -> {
                holder.inputView.addTextChangedListener(holder.textWatcher)
            }
            is EmailViewHolder -> {
                holder.inputView.addTextChangedListener(holder.textWatcher)
            }
            is PasswordViewHolder -> {
                holder.inputView.addTextChangedListener(holder.textWatcher)
            }
            is TelViewHolder -> {
                holder.inputView.addTextChangedListener(holder.textWatcher)
            }
            is UrlViewHolder -> {
                holder.inputView.addTextChangedListener(holder.textWatcher)
            }
            is ListViewHolder -> {
                holder.inputView.addTextChangedListener(holder.textWatcher)
            }
        }
    }

    /**
     * Mirrors onViewAttachedToWindow for the same six holder types; without the removal, a
     * reattached row would run its watcher twice per edit.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        when (holder) {
            is TextViewHolder -> {
                holder.inputView.removeTextChangedListener(holder.textWatcher)
            }
            is EmailViewHolder -> {
                holder.inputView.removeTextChangedListener(holder.textWatcher)
            }
            is PasswordViewHolder -> {
                holder.inputView.removeTextChangedListener(holder.textWatcher)
            }
            is TelViewHolder -> {
                holder.inputView.removeTextChangedListener(holder.textWatcher)
            }
            is UrlViewHolder -> {
                holder.inputView.removeTextChangedListener(holder.textWatcher)
            }
            is ListViewHolder -> {
                holder.inputView.removeTextChangedListener(holder.textWatcher)
            }
        }
    }

    /**
     * Fills the holder from the question and restores any stored answer; a type with no branch
     * below leaves the holder untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Nothing to bind while questions is null.
        val question = questions?.get(position) ?: return

        when (question.type) {
            QuestionTypeEnum.TEXT -> {
                (holder as TextViewHolder).apply {
                    // Required titles get a trailing " *" in the error red; the span starts after
                    // the title. Example: title Name gives Name * with the span covering indices 4
                    // to 6.
                    titleView.text = if (question.required == true) {
                        SpannedString(SpannableStringBuilder().apply {
                            append(question.title)
                            val start = length
                            append(" *")
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        })
                    } else {
                        question.title
                    }

                    val description = question.description
                    descriptionView.text = description

                    // Clearing first removes text left by the question this recycled holder showed
                    // before.
                    inputView.text.clear()
                    inputView.hint = question.placeholder

                    // The keyboard action is Next for every row but the last, which gets Done.
                    // Example: with three questions, positions 0 and 1 get Next and position 2
                    // gets Done.
                    if (position < (questions!!.size - 1)) {
                        inputView.imeOptions = EditorInfo.IME_ACTION_NEXT
                    } else {
                        inputView.imeOptions = EditorInfo.IME_ACTION_DONE
                    }

                    // Only a StringValue restores text; any other stored type leaves the field
                    // empty.
                    val value = answers[question.key]?.get("value")
                    val restoredValue = if (value is StringValue) {
                        value.value
                    } else {
                        null
                    }

                    // Validity is written here because the watcher may not be attached while
                    // binding; optional rows are marked valid.
                    if (answers.containsKey(question.key) && restoredValue != null) {
                        inputView.setText(restoredValue, TextView.BufferType.EDITABLE)

                        if (question.required == true) {
                            validity[question.key] = restoredValue.isNotEmpty()
                        } else {
                            validity[question.key] = true
                        }

                        validityLiveData.value = Event(!validity.containsValue(false))
                    }
                }
            }
            QuestionTypeEnum.SELECT -> {
                (holder as SelectViewHolder).apply {
                    titleView.text = if (question.required == true) {
                        SpannedString(SpannableStringBuilder().apply {
                            append(question.title)
                            val start = length
                            append(" *")
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        })
                    } else {
                        question.title
                    }

                    // bindSpinner runs first because it sets the adapter whose positions
                    // setSelection below indexes.
                    bindSpinner(position)

                    descriptionView.text = question.description

                    spinner.prompt = question.placeholder

                    val value = answers[question.key]?.get("value")
                    val restoredValue = if (value is StringValue) {
                        value.value
                    } else {
                        null
                    }

                    // Both checks are needed: onNothingSelected keeps the key with a null value,
                    // which must not restore a selection.
                    if (answers.containsKey(question.key) && restoredValue != null) {
                        // Rebuilds the list the way bindSpinner does, empty first choice included,
                        // so the index found matches the spinner's positions. Example: an optional
                        // question with choices X and Y and Y's key stored gives index 2; a
                        // required one gives 1.
                        val choiceList = question.choices?.toMutableList()

                        if (question.required != true && choiceList != null) {
                            choiceList.add(0, QuestionChoice(key = null, question.placeholder))
                        }

                        spinner.setSelection(choiceList!!.indexOfFirst { it.key == restoredValue })

                        // A restored selection marks the row valid, required or not.
                        validity[question.key] = true

                        validityLiveData.value = Event(!validity.containsValue(false))
                    }
                }
            }
            QuestionTypeEnum.SELECT_MULTI -> {
                (holder as SelectMultiViewHolder).apply {
                    titleView.text = if (question.required == true) {
                        SpannedString(SpannableStringBuilder().apply {
                            append(question.title)
                            val start = length
                            append(" *")
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        })
                    } else {
                        question.title
                    }

                    descriptionView.text = question.description

                    val map = answers[question.key]

                    // Cleared before refilling, since a recycled holder keeps the previous
                    // question's keys.
                    selectedValues.clear()

                    val value = map?.get("value")
                    val restoredValue = if (value is StringListValue) {
                        value.value
                    } else {
                        null
                    }

                    // Stored keys are copied into selectedValues and the row is first marked
                    // valid; for a required question the check below then replaces that with
                    // non-emptiness.
                    if (answers.containsKey(question.key) && restoredValue != null) {
                        restoredValue.forEach { key -> selectedValues.add(key) }

                        validity[question.key] = true
                        validityLiveData.value = Event(!validity.containsValue(false))
                    }

                    // A required question is valid exactly when a key is selected; optional ones
                    // keep whatever entry they have.
                    if (this@QuestionnaireAdapter.questions?.get(position)?.required == true) {
                        validity[this@QuestionnaireAdapter.questions?.get(position)?.key] = selectedValues.isNotEmpty()
                    }

                    validityLiveData.value = Event(!validity.containsValue(false))

                    val choices = this@QuestionnaireAdapter.questions?.get(position)?.choices?.toMutableList()

                    // The adapter gets the holder's own selectedValues list and UploadCallbacks
                    // for this holder and adapter.
                    val adapter = QuestionChoiceAdapter(
                        choices ?: emptyList(),
                        selectedValues,
                        UploadCallbacks(this, this@QuestionnaireAdapter)
                    )
                    val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

                    with(checkboxList) {
                        this.adapter = adapter
                        this.layoutManager = layoutManager
                    }
                }
            }
            QuestionTypeEnum.CHECKBOX -> {
                (holder as CheckboxViewHolder).apply {
                    titleView.text = if (question.required == true) {
                        SpannedString(SpannableStringBuilder().apply {
                            append(question.title)
                            val start = length
                            append(" *")
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        })
                    } else {
                        question.title
                    }

                    descriptionView.text = question.description

                    choiceTitleView.text = question.placeholder

                    val value = answers[question.key]?.get("value")
                    val restoredValue = if (value is BoolValue) {
                        value.value
                    } else {
                        null
                    }

                    // Only a stored BoolValue restores the box; a required checkbox is valid only
                    // when it was stored as checked, an optional one in either state.
                    if (answers.containsKey(question.key) && restoredValue != null) {
                        checkBox.isChecked = restoredValue

                        if (question.required == true) {
                            validity[question.key] = restoredValue
                        } else {
                            validity[question.key] = true
                        }

                        validityLiveData.value = Event(!validity.containsValue(false))
                    }
                }
            }
            QuestionTypeEnum.DATETIME -> {
                (holder as DateTimeViewHolder).apply {
                    titleView.text = if (question.required == true) {
                        SpannedString(SpannableStringBuilder().apply {
                            append(question.title)
                            val start = length
                            append(" *")
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        })
                    } else {
                        question.title
                    }

                    descriptionView.text = question.description

                    dateTimeTextView.hint = question.placeholder

                    val value = answers[question.key]?.get("value")
                    val restoredValue = if (value is StringValue) {
                        value.value
                    } else {
                        null
                    }

                    if (answers.containsKey(question.key) && restoredValue != null) {
                        // The stored value is in UTC and is shown in the local time zone
                        val formattedText = try {
                            val utcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm").apply {
                                timeZone = TimeZone.getTimeZone("UTC")
                            }
                            // Reverses the picker's conversion by parsing in UTC and formatting in
                            // the device zone. Example: a stored 12:30 shows as 14:30 in a zone
                            // two hours ahead of UTC. A parse error leaves the shown text null.
                            val date = utcFormat.parse(restoredValue)

                            val localFormat = SimpleDateFormat("yyyy-MM-dd HH:mm").apply {
                                timeZone = TimeZone.getDefault()
                            }
                            date?.let { localFormat.format(it) }
                        } catch (e: Exception) {
                            null
                        }

                        dateTimeTextView.text = formattedText
                        // The UTC string, not the shown local text, goes to setDateTime, so the
                        // stored answer stays in UTC.
                        setDateTime(restoredValue)
                    }
                }
            }
            QuestionTypeEnum.FILE -> {
                (holder as FileViewHolder).apply {
                    titleView.text = if (question.required == true) {
                        SpannedString(SpannableStringBuilder().apply {
                            append(question.title)
                            val start = length
                            append(" *")
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        })
                    } else {
                        question.title
                    }

                    descriptionView.text = question.description

                    placeholderView.text = question.placeholder

                    val value = answers[question.key]?.get("value")
                    val restoredValue = if (value is StringValue) {
                        value.value
                    } else {
                        null
                    }

                    if (answers.containsKey(question.key) && restoredValue != null) {
                        val key = question.key

                        loadingAnimation?.visibility = View.INVISIBLE
                        previewView.visibility = View.VISIBLE

                        pickerView.isEnabled = true
                        pickerView.isClickable = true

                        // The name shown for a stored file comes from
                        // repository.userDetailsStore.fileUrls under the question key, with ---
                        // when none is found.
                        val name = repository.userDetailsStore.fileUrls[key]

                        placeholderView.text = name ?: "---"

                        // Runs after the name is set; with a non-null URL setFile leaves the
                        // placeholder text alone.
                        setFile(restoredValue)
                    } else {
                        // Without a stored file the row shows its empty state with the picker
                        // enabled.
                        loadingAnimation?.visibility = View.INVISIBLE
                        previewView.visibility = View.VISIBLE

                        pickerView.isEnabled = true
                        pickerView.isClickable = true
                    }
                }
            }
            QuestionTypeEnum.FILE_MULTI -> {
                bindMultiFileViewHolder(holder, question)
            }
            QuestionTypeEnum.COLOR -> {
                (holder as ColorViewHolder).apply {
                    titleView.text = if (question.required == true) {
                        SpannedString(SpannableStringBuilder().apply {
                            append(question.title)
                            val start = length
                            append(" *")
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        })
                    } else {
                        question.title
                    }

                    descriptionView.text = question.description

                    // The swatch is reset to black before restoring, so a recycled holder drops
                    // the previous row's color when this question has none.
                    colorView.setBackgroundColor(ContextCompat.getColor(activity, R.color.gallazaBlack))

                    val value = answers[question.key]?.get("value")
                    val restoredValue = if (value is StringValue) {
                        value.value
                    } else {
                        null
                    }

                    if (answers.containsKey(question.key) && restoredValue != null) {
                        setColor(question, restoredValue)
                    } else {
                        // setColor(null) still records validity: a required color row with no
                        // answer becomes invalid.
                        setColor(question, null)
                    }
                }
            }
            QuestionTypeEnum.COUNTRY -> {
                (holder as CountryViewHolder).apply {
                    titleView.text = if (question.required == true) {
                        SpannedString(SpannableStringBuilder().apply {
                            append(question.title)
                            val start = length
                            append(" *")
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        })
                    } else {
                        question.title
                    }

                    descriptionView.text = question.description

                    pickCountryView.hint = question.placeholder

                    val value = answers[question.key]?.get("value")
                    val restoredValue = if (value is StringValue) {
                        value.value
                    } else {
                        null
                    }

                    if (answers.containsKey(question.key) && restoredValue != null) {
                        // setCountry shows the name and writes the answer back under the same key.
                        setCountry(restoredValue)
                    }
                }
            }
            QuestionTypeEnum.DATE -> {
                (holder as DateViewHolder).apply {
                    titleView.text = if (question.required == true) {
                        SpannedString(SpannableStringBuilder().apply {
                            append(question.title)
                            val start = length
                            append(" *")
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        })
                    } else {
                        question.title
                    }

                    descriptionView.text = question.description

                    dateTextView.hint = question.placeholder

                    val value = answers[question.key]?.get("value")
                    val restoredValue = if (value is StringValue) {
                        value.value
                    } else {
                        null
                    }

                    if (answers.containsKey(question.key) && restoredValue != null) {
                        // setDate shows the stored text unchanged.
                        setDate(restoredValue)
                    }
                }
            }
            QuestionTypeEnum.EMAIL -> {
                (holder as EmailViewHolder).apply {
                    titleView.text = if (question.required == true) {
                        SpannedString(SpannableStringBuilder().apply {
                            append(question.title)
                            val start = length
                            append(" *")
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        })
                    } else {
                        question.title
                    }

                    descriptionView.text = question.description

                    inputView.text.clear()
                    inputView.hint = question.placeholder
                    if (position < (questions!!.size - 1)) {
                        inputView.imeOptions = EditorInfo.IME_ACTION_NEXT
                    } else {
                        inputView.imeOptions = EditorInfo.IME_ACTION_DONE
                    }

                    val value = answers[question.key]?.get("value")
                    val restoredValue = if (value is StringValue) {
                        value.value
                    } else {
                        null
                    }

                    if (answers.containsKey(question.key) && restoredValue != null) {
                        inputView.setText(restoredValue, TextView.BufferType.EDITABLE)

                        if (question.required == true) {
                            // Same rule as the email watcher, applied to the stored text.
                            validity[question.key] = restoredValue.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(restoredValue).matches()
                        } else {
                            validity[question.key] = restoredValue.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(restoredValue).matches()
                        }

                        validityLiveData.value = Event(!validity.containsValue(false))
                    }
                }
            }
            // Binds exactly like TEXT; the layout chosen in onCreateViewHolder is the only
            // difference.
            QuestionTypeEnum.FLOAT -> {
                (holder as TextViewHolder).apply {
                    titleView.text = if (question.required == true) {
                        SpannedString(SpannableStringBuilder().apply {
                            append(question.title)
                            val start = length
                            append(" *")
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        })
                    } else {
                        question.title
                    }

                    descriptionView.text = question.description

                    inputView.text.clear()
                    inputView.hint = question.placeholder
                    if (position < (questions!!.size - 1)) {
                        inputView.imeOptions = EditorInfo.IME_ACTION_NEXT
                    } else {
                        inputView.imeOptions = EditorInfo.IME_ACTION_DONE
                    }

                    val value = answers[question.key]?.get("value")
                    val restoredValue = if (value is StringValue) {
                        value.value
                    } else {
                        null
                    }

                    if (answers.containsKey(question.key) && restoredValue != null) {
                        inputView.setText(restoredValue, TextView.BufferType.EDITABLE)

                        if (question.required == true) {
                            validity[question.key] = restoredValue.isNotEmpty()
                        } else {
                            validity[question.key] = true
                        }

                        validityLiveData.value = Event(!validity.containsValue(false))
                    }
                }
            }
            // Binds exactly like TEXT, apart from the layout.
            QuestionTypeEnum.INTEGER -> {
                (holder as TextViewHolder).apply {
                    titleView.text = if (question.required == true) {
                        SpannedString(SpannableStringBuilder().apply {
                            append(question.title)
                            val start = length
                            append(" *")
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        })
                    } else {
                        question.title
                    }

                    descriptionView.text = question.description

                    inputView.text.clear()
                    inputView.hint = question.placeholder
                    if (position < (questions!!.size - 1)) {
                        inputView.imeOptions = EditorInfo.IME_ACTION_NEXT
                    } else {
                        inputView.imeOptions = EditorInfo.IME_ACTION_DONE
                    }

                    val value = answers[question.key]?.get("value")
                    val restoredValue = if (value is StringValue) {
                        value.value
                    } else {
                        null
                    }

                    if (answers.containsKey(question.key) && restoredValue != null) {
                        inputView.setText(restoredValue, TextView.BufferType.EDITABLE)

                        if (question.required == true) {
                            validity[question.key] = restoredValue.isNotEmpty()
                        } else {
                            validity[question.key] = true
                        }

                        validityLiveData.value = Event(!validity.containsValue(false))
                    }
                }
            }
            QuestionTypeEnum.PASSWORD -> {
                (holder as PasswordViewHolder).apply {
                    titleView.text = if (question.required == true) {
                        SpannedString(SpannableStringBuilder().apply {
                            append(question.title)
                            val start = length
                            append(" *")
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        })
                    } else {
                        question.title
                    }

                    descriptionView.text = question.description

                    inputView.text.clear()
                    inputView.hint = question.placeholder
                    if (position < (questions!!.size - 1)) {
                        inputView.imeOptions = EditorInfo.IME_ACTION_NEXT
                    } else {
                        inputView.imeOptions = EditorInfo.IME_ACTION_DONE
                    }

                    val value = answers[question.key]?.get("value")
                    val restoredValue = if (value is StringValue) {
                        value.value
                    } else {
                        null
                    }

                    if (answers.containsKey(question.key) && restoredValue != null) {
                        inputView.setText(restoredValue, TextView.BufferType.EDITABLE)

                        if (question.required == true) {
                            validity[question.key] = restoredValue.isNotEmpty()
                        } else {
                            validity[question.key] = true
                        }

                        validityLiveData.value = Event(!validity.containsValue(false))
                    }
                }
            }
            // These types are bound by the helper methods below, with the same steps as the inline
            // branches.
            QuestionTypeEnum.RADIO -> bindRadioViewHolder(holder, position, question)
            QuestionTypeEnum.TEL -> bindTelViewHolder(holder, position, question)
            QuestionTypeEnum.TEXT_AREA -> bindTextViewHolder(holder, position, question)
            QuestionTypeEnum.TIME -> {
                (holder as TimeViewHolder).apply {
                    titleView.text = if (question.required == true) {
                        SpannedString(SpannableStringBuilder().apply {
                            append(question.title)
                            val start = length
                            append(" *")
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        })
                    } else {
                        question.title
                    }

                    descriptionView.text = question.description

                    timeTextView.hint = question.placeholder

                    val value = answers[question.key]?.get("value")
                    val restoredValue = if (value is StringValue) {
                        value.value
                    } else {
                        null
                    }

                    if (answers.containsKey(question.key) && restoredValue != null) {
                        // The text is set before setTime, which records the value but does not
                        // show it.
                        timeTextView.text = restoredValue
                        setTime(restoredValue)
                    }
                }
            }
            QuestionTypeEnum.URL -> bindUrlViewHolder(holder, position, question)
            QuestionTypeEnum.LIST -> bindListViewHolder(holder, question)
            QuestionTypeEnum.COUNTRY_MULTI -> bindCountryMultiViewHolder(holder, question)
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Looks up the stored key among the question's choices by a linear search; no match or no
     * stored answer binds with null, which marks a required question invalid.
     */
    fun bindRadioViewHolder(holder: RecyclerView.ViewHolder, position: Int, question: QuestionnaireQuestion) {
        (holder as RadioViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    append(" *")
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                })
            } else {
                question.title
            }

            descriptionView.text = question.description

            val value = answers[question.key]?.get("value")
            val restoredValue = if (value is StringValue) {
                value.value
            } else {
                null
            }

            if (answers.containsKey(question.key) && restoredValue != null) {
                var selectedChoice: QuestionChoice? = null

                for (c in questions?.get(position)?.choices ?: listOf()) {
                    if (c.key == restoredValue) {
                        selectedChoice = c

                        break
                    }
                }

                bindChoices(position, selectedChoice)
            } else {
                bindChoices(position, null)
            }
        }
    }

    /**
     * Resets first: setCountries(null) clears the inner list and marks a required question
     * invalid, so a recycled holder shows no stale countries. Then a stored StringListValue is
     * mapped back to CountryItem values through CountryMapper and shown.
     */
    fun bindCountryMultiViewHolder(holder: RecyclerView.ViewHolder, question: QuestionnaireQuestion) {
        (holder as CountryMultiViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    append(" *")
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                })
            } else {
                question.title
            }

            descriptionView.text = question.description

            placeholderView.text = question.placeholder

            val value = answers[question.key]?.get("value")

            selectedCountries = null
            setCountries(null)

            if (value is StringListValue) {
                val restoredValue = value.value

                if (answers.containsKey(question.key) && restoredValue != null) {
                    // Each stored code goes through CountryEnum.valueOf; a null entry falls back
                    // to GB's two-letter code.
                    val choices = restoredValue.map { key ->
                        CountryMapper.toCountryItem(activity, CountryEnum.valueOf(key ?: CountryEnum.GB.countryCodeA2))
                    }

                    selectedCountries = ArrayList(choices)
                    setCountries(selectedCountries)
                }
            }
        }
    }

    /**
     * Called after a SELECT answer changes. filterByField gives the entries tied to this
     * question's key within the section; each is passed with the answers to splitByCondition,
     * which returns a pair of lists, rows to show and rows to skip. Skipped rows and the rows
     * keyed to them are removed; shown rows missing from questions are inserted just after
     * question.
     */
    fun revealDependentQuestions(question: QuestionnaireQuestion?, position: Int) {
        val dependents = QuestionnaireConditions.filterByField(
                section = section?.key,
                fieldKey = question?.key,
                allQuestions = allQuestions
        )

        if (dependents != null) {
            for (dependent in dependents) {
                // The local name shadows the answers field for the rest of the loop body; the
                // field is what gets wrapped, as a one-entry map from the section key to all
                // answers.
                val answers = mapOf(section!!.key!! to answers)

                // split next questions by condition
                val (next, skipped) = QuestionnaireConditions.splitByCondition(dependent, answers)

                // Remove skipped
                if (skipped.isNotEmpty()) {
                    // removeQuestions drops their answers and validity entries as well as the
                    // rows.
                    removeQuestions(skipped)
                }

                // Remove skipped related questions
                if (skipped.isNotEmpty()) {
                    // Rows keyed to a skipped question are looked up in the displayed questions,
                    // not in allQuestions, so only shown rows are removed; the lookup goes one
                    // level deep.
                    for (skippedQuestion in skipped) {
                        QuestionnaireConditions.filterByField(
                            section = section?.key,
                            fieldKey = skippedQuestion.key,
                            allQuestions = this.questions
                        )?.let { removeQuestions(it) }
                    }
                }

                if (next.isNotEmpty()) {
                    for (nextQuestion in next) {
                        // Rows already shown, found by equality, are left where they are.
                        if (questions?.contains(nextQuestion) == true) continue

                        // Compared with the current item count on each pass, so after a first
                        // insertion the triggering row no longer counts as last.
                        val lastItem = position == itemCount - 1

                        // Inserted right after the question that revealed it
                        val currentPos = questions?.indexOf(question)

                        // Each shown row goes to currentPos + 1, with currentPos looked up again
                        // on each pass, so later rows land above earlier ones. Example: question
                        // at 2 with next rows A then B puts B at 3 and A at 4. Nothing is inserted
                        // when question is not in the list.
                        if (currentPos != null && currentPos > -1) {
                            questions?.add(currentPos + 1, nextQuestion)
                            // New rows start valid when optional and invalid when required, so a
                            // revealed required row holds the overall result at false until it is
                            // answered.
                            this.validity[nextQuestion.key] = nextQuestion.required != true

                            notifyItemInserted(currentPos + 1)

                            if (lastItem) {
                                // Runs only when the triggering row was the last one at that
                                // point; viewModel.nextEvents is passed to h6_2.a with true.
                                h6_2.a(true, viewModel.nextEvents)
                            }
                        }
                    }
                }
            }
        }

        // Emitted on every call, including when nothing was shown or removed: the shown and removed
        // rows' validity counts at once (backEvents here took the screen back a section, or to the close dialog).
        validityLiveData.value = Event(!validity.containsValue(false))
    }

    /**
     * Each question still present is located by equality; its answer and validity entry are
     * removed along with the row, and notifyItemRemoved gets the index found before removal. The
     * parameter shadows the questions field, hence this.questions.
     */
    fun removeQuestions(questions: List<QuestionnaireQuestion>) {
        questions.forEach { question ->
            if (this.questions?.contains(question) == true) {
                val index = this.questions?.indexOf(question)

                if (index != null && index > -1) {
                    val removedQuestion = this.questions?.get(index)

                    removedQuestion?.key?.let { key ->
                        answers.remove(key)
                    }

                    this.questions?.remove(question)
                    this.validity.remove(question.key)

                    this.notifyItemRemoved(index)
                }
            }
        }
    }

    /**
     * Binds like the TEXT branch, with validity from TextValidator.isValidPhoneNumber on the
     * restored text: required needs non-empty valid text, optional accepts empty or valid text.
     */
    fun bindTelViewHolder(holder: RecyclerView.ViewHolder, position: Int, question: QuestionnaireQuestion) {
        (holder as TelViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    append(" *")
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                })
            } else {
                question.title
            }

            descriptionView.text = question.description

            inputView.text.clear()
            inputView.hint = question.placeholder
            if (position < (questions!!.size - 1)) {
                inputView.imeOptions = EditorInfo.IME_ACTION_NEXT
            } else {
                inputView.imeOptions = EditorInfo.IME_ACTION_DONE
            }

            val value = answers[question.key]?.get("value")
            val restoredValue = if (value is StringValue) {
                value.value
            } else {
                null
            }

            if (answers.containsKey(question.key) && restoredValue != null) {
                inputView.setText(restoredValue, TextView.BufferType.EDITABLE)

                if (question.required == true) {
                    validity[question.key] =
                        restoredValue.isNotEmpty() && TextValidator.isValidPhoneNumber(restoredValue, activity)
                } else {
                    validity[question.key] =
                            restoredValue.isEmpty() || TextValidator.isValidPhoneNumber(restoredValue, activity)
                }

                validityLiveData.value = Event(!validity.containsValue(false))
            }
        }
    }

    /**
     * Binds like the TEXT branch, but restores a StringListValue and sets no keyboard action.
     */
    fun bindListViewHolder(holder: RecyclerView.ViewHolder, question: QuestionnaireQuestion) {
        (holder as ListViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    append(" *")
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                })
            } else {
                question.title
            }

            val description = question.description
            descriptionView.text = description

            inputView.text.clear()
            inputView.hint = question.placeholder

            val value = answers[question.key]?.get("value")
            val restoredValue = if (value is StringListValue) {
                value.value
            } else {
                null
            }

            if (answers.containsKey(question.key) && restoredValue != null) {
                // Items are joined with ", " after each, the last included. Example: a and b give
                // "a, b, ", which ends in a space rather than a comma, so an attached watcher's
                // trailing-comma branch does not fire on it.
                var formattedList = ""

                restoredValue.forEach { item ->
                    formattedList += "$item, "
                }

                inputView.setText(formattedList, TextView.BufferType.EDITABLE)

                if (question.required == true) {
                    // The joined text is non-empty whenever at least one item was stored, so a
                    // required row is valid then and invalid for an empty stored list.
                    validity[question.key] = formattedList.isNotEmpty()
                } else {
                    validity[question.key] = true
                }

                validityLiveData.value = Event(!validity.containsValue(false))
            }
        }
    }

    /**
     * Used for TEXT_AREA; same steps as the TEXT branch of onBindViewHolder.
     */
    fun bindTextViewHolder(holder: RecyclerView.ViewHolder, position: Int, question: QuestionnaireQuestion) {
        (holder as TextViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    append(" *")
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                })
            } else {
                question.title
            }

            descriptionView.text = question.description

            inputView.text.clear()
            inputView.hint = question.placeholder
            if (position < (questions!!.size - 1)) {
                inputView.imeOptions = EditorInfo.IME_ACTION_NEXT
            } else {
                inputView.imeOptions = EditorInfo.IME_ACTION_DONE
            }

            val value = answers[question.key]?.get("value")
            val restoredValue = if (value is StringValue) {
                value.value
            } else {
                null
            }

            if (answers.containsKey(question.key) && restoredValue != null) {
                inputView.setText(restoredValue, TextView.BufferType.EDITABLE)

                if (question.required == true) {
                    validity[question.key] = restoredValue.isNotEmpty()
                } else {
                    validity[question.key] = true
                }

                validityLiveData.value = Event(!validity.containsValue(false))
            }
        }
    }

    /**
     * Accepts a StringListValue, or a single StringValue that becomes a one-item list. Example: a
     * stored StringValue shows one file; a StringListValue of three URLs shows three and leaves
     * the picker enabled.
     */
    fun bindMultiFileViewHolder(holder: RecyclerView.ViewHolder, question: QuestionnaireQuestion) {
        (holder as MultiFileViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    append(" *")
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                })
            } else {
                question.title
            }

            descriptionView.text = question.description

            placeholderView.text = question.placeholder

            val value = answers[question.key]?.get("value")
            val restoredValue = when (value) {
                is StringListValue -> {
                    value.value
                }
                is StringValue -> {
                    listOfNotNull(value.value)
                }
                else -> null
            }

            // No usable answer calls setFiles(null, null), which resets the row to its empty
            // state.
            if (answers.containsKey(question.key) && restoredValue != null) {
                setFiles(question.key, restoredValue)
            } else {
                setFiles(null, null)
            }

            // A required row is valid exactly when at least one URL was restored; optional rows
            // get no entry here.
            if (question.required == true) {
                validity[question.key] = restoredValue != null && restoredValue.isNotEmpty()
            }

            // The overall result is not pushed directly; ValidateRunnable, given the adapter, is
            // queued on the main looper to run 150 ms later.
            Handler(Looper.getMainLooper()).postDelayed(ValidateRunnable(this@QuestionnaireAdapter), 150)
        }
    }

    /**
     * Binds like the TEXT branch, with the restored text checked by UrlValidator.isValidUrl:
     * required needs non-empty valid text, optional accepts empty or valid text.
     */
    fun bindUrlViewHolder(holder: RecyclerView.ViewHolder, position: Int, question: QuestionnaireQuestion) {
        (holder as UrlViewHolder).apply {
            titleView.text = if (question.required == true) {
                SpannedString(SpannableStringBuilder().apply {
                    append(question.title)
                    val start = length
                    append(" *")
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(activity, R.color.gallazaErrorRedColorV2)), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                })
            } else {
                question.title
            }

            descriptionView.text = question.description

            inputView.text.clear()
            inputView.hint = question.placeholder
            if (position < (questions!!.size - 1)) {
                inputView.imeOptions = EditorInfo.IME_ACTION_NEXT
            } else {
                inputView.imeOptions = EditorInfo.IME_ACTION_DONE
            }

            val value = answers[question.key]?.get("value")
            val restoredValue = if (value is StringValue) {
                value.value
            } else {
                null
            }

            if (answers.containsKey(question.key) && restoredValue != null) {
                inputView.setText(restoredValue, TextView.BufferType.EDITABLE)

                if (question.required == true) {
                    validity[question.key] = restoredValue.isNotEmpty() && UrlValidator.isValidUrl(restoredValue)
                } else {
                    validity[question.key] = restoredValue.isEmpty() || UrlValidator.isValidUrl(restoredValue)
                }

                validityLiveData.value = Event(!validity.containsValue(false))
            }
        }
    }

}
