/*
 * Turns a spinner selection on the MFA screen into the string stored in
 * userDetailsStore.selectedMethod, which MfaContinueClickListener later submits. General methods
 * store their own title, while other methods look up a matching entry in the one-time-code
 * response. In both cases it restores the spinner's normal background, which SpinnerTouchListener
 * had highlighted, and enables the continue button at full opacity.
 */
package app.flow3

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.core.content.ContextCompat
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodClass
import com.gallaza.gallazaSdk.providerselection.domain.models.MFAMethodGeneral
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaLoginResponse
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaMFAOneTimeCode
import io.p100.app.R

class MfaMethodSelectedListener(
    val fragment: MfaMethodSelectionFragment,
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?,
                                position: Int, id: Long
    ) {
        val methods: List<MFAMethodClass> = fragment.mfaMethods
        val spinner : Spinner = fragment.mfaMethodSelectionMethodSpinner
        // The index comes from the spinner's current selection and is applied to
        // fragment.mfaMethods, the same list the adapter was built from; Spinner also reports its
        // initial selection once laid out, so the first method is stored without a tap.
        val selectedItem: MFAMethodClass = methods.get(spinner.selectedItemPosition)
        if (selectedItem is MFAMethodGeneral) {
            fragment.gallazaMainViewModel.userDetailsStore.selectedMethod = selectedItem.titleString
        } else {

            val viewModel = fragment.gallazaMainViewModel

            // The cast below throws for any other response type, but the fragment only fills
            // mfaMethods when the response is MiraliaMFAOneTimeCode.
            val miraliaVar: MiraliaLoginResponse? =
                viewModel.cameraSessionController?.getMiraliaLoginResponse()
            val mfaMethod: MFAMethodClass = selectedItem
            // Pick the first receiving option that contains the selected method's hint
            val selectedMfaOption: String? =
                (miraliaVar as MiraliaMFAOneTimeCode).codeReceivingOptions?.firstOrNull { option ->
                    option.contains(mfaMethod.hint, false)
                }

            // Becomes null when the response has no option list or no option contains the hint,
            // and continue is enabled regardless.
            fragment.gallazaMainViewModel.userDetailsStore.selectedMethod =
                selectedMfaOption

        }

        fragment.mfaMethodSelectionMethodSpinner.background =  ContextCompat.getDrawable(fragment.requireContext(),R.drawable.gallaza_custom_provider_login_item_background)

        fragment.mfaContinueButton.setEnabled(true)
        fragment.mfaContinueButton.setAlpha(1f)

    }

    override fun onNothingSelected(view: AdapterView<*>?) {}

}
