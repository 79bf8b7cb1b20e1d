/*
 * In mode 0, it runs when the camera reports it has started. It chooses between starting document
 * detection and scheduling a restart, then hides the progress view, shows the overlay and starts
 * recording. In any other mode, it builds and shows the bank picker dialog. The dialog has a
 * search field, a list backed by a fresh adapter, and a height of half the window.
 */
package app.sydevio

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bankselection.BankSelectionAdapter
import bankverification.BankSearchListener
import bankverification.BankVerificationFragment
import bankverification.ValueHolder
import androidx.fragment.app.Fragment
import io.p100.app.R

// mode 0: camera started callback, any other mode: opens the bank picker dialog
class ShowBankPickerLambda(
    private val owner: Fragment,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(trigger: Any?) {
        if (mode == 0) {
            // A null trigger throws here; false does nothing.
            if (trigger as Boolean) {
                val fragment = owner as DocumentCameraFragment
                val analyzer = fragment.gallazaMainViewModel.identificationUserDetailsService
                // Detection starts whenever an analyzer exists and either smart engines are on or
                // angle detection is enabled for the step. With no analyzer, a restart is
                // scheduled only if the camera is ready.
                val smartEnginesOnly = if (analyzer != null) {
                    val step = fragment.currentStep.name
                    analyzer.partnerInfo.smartEngines && !analyzer.isNfcStepAllowed(step)
                } else {
                    false
                }
                if (!smartEnginesOnly) {
                    val angleAnalyzer = fragment.gallazaMainViewModel.identificationUserDetailsService
                    if (angleAnalyzer == null || !angleAnalyzer.isNfcStepAllowed(fragment.currentStep.name)) {
                        if (fragment.cameraReady) {
                            fragment.scheduleRestart()
                        }
                    } else {
                        fragment.detectionController?.start()
                    }
                } else {
                    fragment.detectionController?.start()
                }
                fragment.progressView?.visibility = View.INVISIBLE
                fragment.overlayIcon?.alpha = 1.0f
                fragment.startRecording()
            }
            return
        }

        val bankFragment = owner as BankVerificationFragment
        // The dialog is not built when there is no picker popup. If its dialog is already showing,
        // the early return prevents a second copy from stacking.
        val picker = bankFragment.loadingDialog ?: return
        val title = bankFragment.getString(R.string.gallaza_bank_verification_bank_selection_hint)
        // Mode 1 routes the callback to FlowCallbackLambda's bank branch, which records the chosen
        // bank.
        val callback = FlowCallbackLambda(bankFragment, 1)
        if (picker.dialog?.isShowing == true) return

        val alertBuilder = AlertDialog.Builder(
            picker.fragment,
            R.style.GallazaStyleAlertDialog
        )

        val layout = picker.inflater.inflate(
            R.layout.gallaza_dialog_questionnaire_country_selection_v2,
            null
        )

        val recycler = layout.findViewById<RecyclerView>(
            R.id.gallaza_recyclerview_issuing_country_selection_select
        )

        val searchView = layout.findViewById<SearchView>(
            R.id.gallaza_searchview_issuing_country_selection_select_country
        )

        val hintLabel = layout.findViewById<TextView>(
            R.id.gallaza_textview_issuing_country_selection_select_country_hint
        ).also { it.text = title }

        // `search_src_text` is the text field inside the AppCompat SearchView, so the font and
        // colour apply to the typed query.
        val searchText = searchView.findViewById<TextView>(R.id.search_src_text)

        val font = Typeface.createFromAsset(
            picker.fragment.assets,
            "fonts/hkgrotesk_regular.ttf"
        )

        searchText?.typeface = font
        searchText?.setTextColor(
            ContextCompat.getColor(
                picker.fragment,
                R.color.gallazaCountrySelectionViewCountrySearchBarHighlightedTextColor
            )
        )

        // The listener receives the hint label and the picker.
        searchView.setOnQueryTextListener(
            BankSearchListener(hintLabel, picker)
        )

        val layoutManager = LinearLayoutManager(picker.fragment)

        // A new adapter is created each time the dialog opens. The picker's bank list is assigned
        // and the whole list refreshed.
        picker.bankAdapter = BankSelectionAdapter(
            picker.fragment,
            ValueHolder(callback)
        )
        recycler.adapter = picker.bankAdapter
        recycler.layoutManager = layoutManager

        val adapter = picker.bankAdapter
        adapter.banks = picker.aspsps
        adapter.notifyDataSetChanged()

        alertBuilder.setView(layout)
        picker.dialog = alertBuilder.create()
        picker.dialog?.show()

        // Limit the dialog content to half of the window height
        picker.fragment.window?.decorView?.let { container ->
            val half = container.height / 2
            val params = layout.layoutParams
            params.height = half
            layout.layoutParams = params
        }
    }

}
