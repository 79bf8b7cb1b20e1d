/*
 * Handles removing one picked country from a multi-country question. Before the country leaves the
 * listener's selection list, it is handed back to the selection dialog if the dialog exists and
 * does not already hold it. The dialog's list is then rebuilt in CountryEnum order and its adapter
 * refreshed. After the removal, the handler updates validity for a required question, toggles
 * between the list and its placeholder, and stores the remaining country codes as the answer.
 * Finally it posts a delayed follow-up and refreshes this adapter.
 */
package app.questionnaire2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.callbacks.CountrySelectionDialog;
import app.camera2.IndexedActionRunnable;
import app.ui.countryselection.CountrySelectionAdapter;
import com.gallaza.gallazaSdk.countriesselection.ui.model.CountryEnum;
import com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireQuestion;
import gallaza.config.value.ConfigValue;
import app.country.CountryItem;
import kotlin.jvm.internal.Intrinsics;
import util.ArrayUtils;
import util.CollectionUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Removes a selected country, returns it to the picker and syncs the remaining selections.
 */
public final class CountryClickListener implements View.OnClickListener {

    /**
     * The adapter's listener carries the shared state: the selected countries, the question, its
     * view holder and the questionnaire adapter.
     */
    public final CountryAdapter countryAdapter;

    /**
     * Index into the listener's country list, fixed when this listener was created.
     */
    public final int position;

    public CountryClickListener(CountryAdapter countryAdapter, int i) {
        this.countryAdapter = countryAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ArrayList arrayList;
        CountryAdapter countryAdapter = this.countryAdapter;
        Intrinsics.checkNotNullParameter(countryAdapter, "this$0");
        CountryListener countryListener = countryAdapter.listener;
        QuestionnaireAdapter.CountryMultiViewHolder countryMultiViewHolder = countryListener.holder;
        CountrySelectionDialog countrySelectionDialog = countryMultiViewHolder.countryPicker;
        int i = this.position;
        List list = countryListener.countries;
        if (countrySelectionDialog != null) {
            // The item is read before the removal below, so the dialog gets back the exact object
            // being removed.
            CountryItem countryItem = list != null ? (CountryItem) list.get(i) : null;
            if (countryItem != null) {
                List list2 = countrySelectionDialog.countries;
                boolean z = false;
                // The contains check keeps a country from appearing twice in the dialog.
                if (list2 != null && list2.contains(countryItem)) {
                    z = true;
                }
                if (!z) {
                    List list3 = countrySelectionDialog.countries;
                    if (list3 != null) {
                        list3.add(countryItem);
                    }
                    // Rebuild the picker list in CountryEnum order
                    ArrayList arrayList2 = new ArrayList(EnumSet.allOf(CountryEnum.class));
                    ArrayList arrayList3 = new ArrayList();
                    int size = arrayList2.size();
                    // For each enum constant in declaration order, the first dialog item whose
                    // countryCode equals the constant's two-letter code is kept. Items matching no
                    // constant are dropped, and a duplicated code keeps only its first item.
                    for (int i2 = 0; i2 < size; i2++) {
                        Iterable iterable = countrySelectionDialog.countries;
                        Object obj = null;
                        if (iterable != null) {
                            Iterator it = iterable.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                Object next = it.next();
                                if (Intrinsics.areEqual(((CountryItem) next).countryCode, ((CountryEnum) arrayList2.get(i2)).getCountryCodeA2())) {
                                    obj = next;
                                    break;
                                }
                            }
                            obj = (CountryItem) obj;
                        }
                        if (obj != null) {
                            arrayList3.add(obj);
                        }
                    }
                    // Assigns the same new list to the dialog and to its adapter, so both stay in
                    // step.
                    countrySelectionDialog.countries = arrayList3;
                    CountrySelectionAdapter countrySelectionAdapter = countrySelectionDialog.countryAdapter;
                    if (countrySelectionAdapter == null) {
                        // Throws if the dialog's adapter was never initialised; this runs after
                        // the dialog's list has already been replaced.
                        Intrinsics.throwUninitializedPropertyAccessException("countryAdapter");
                        throw null;
                    }
                    countrySelectionAdapter.countries = arrayList3;
                    countrySelectionAdapter.notifyDataSetChanged();
                }
            }
        }
        if (list != null) {
            // The int argument makes this a removal by index, not by value.
            list.remove(i);
        }
        QuestionnaireQuestion questionnaireQuestion = countryListener.question;
        boolean required = questionnaireQuestion != null ? Intrinsics.areEqual(questionnaireQuestion.getRequired(), Boolean.TRUE) : false;
        QuestionnaireAdapter questionnaireAdapter = countryListener.adapter;
        if (required) {
            // A required country question is valid only while at least one country remains
            // selected.
            questionnaireAdapter.validity.put(questionnaireQuestion.getKey(), true ^ (list == null || list.isEmpty()));
        }
        if (list == null || list.isEmpty()) {
            // 4 is View.INVISIBLE and 0 is View.VISIBLE: an empty list is hidden and the
            // placeholder is shown instead.
            countryMultiViewHolder.countryRecyclerView.setVisibility(4);
            countryMultiViewHolder.placeholderView.setVisibility(0);
        } else {
            // INVISIBLE rather than GONE keeps the layout size stable when the placeholder takes
            // over.
            countryMultiViewHolder.countryRecyclerView.setVisibility(0);
            countryMultiViewHolder.placeholderView.setVisibility(4);
        }
        ArrayList arrayList5 = questionnaireAdapter.questions;
        if (arrayList5 != null) {
            QuestionnaireQuestion questionnaireQuestion2 = (QuestionnaireQuestion) arrayList5.get(countryMultiViewHolder.getBindingAdapterPosition());
            if (questionnaireQuestion2 != null) {
                String key = questionnaireQuestion2.getKey();
                if (key != null) {
                    Map map = new LinkedHashMap();
                    if (list != null) {
                        ArrayList arrayList6 = new ArrayList(CollectionUtils.sizeOrDefault(list));
                        Iterator it2 = list.iterator();
                        while (it2.hasNext()) {
                            arrayList6.add(((CountryItem) it2.next()).countryCode);
                        }
                        String[] strArr = (String[]) arrayList6.toArray(new String[0]);
                        arrayList = strArr != null ? ArrayUtils.toArrayList(strArr) : null;
                    } else {
                        arrayList = null;
                    }
                    // The answer holds the remaining two-letter codes in list order, or a null
                    // list when the listener has no country list.
                    map.put("value", new ConfigValue.StringListValue(arrayList));
                    questionnaireAdapter.answers.put(key, map);
                }
            }
        }
        // Runs 150 ms later on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new IndexedActionRunnable(questionnaireAdapter, 2), 150L);
        // Refreshes the row list after the removal.
        countryAdapter.notifyDataSetChanged();
    }
}
