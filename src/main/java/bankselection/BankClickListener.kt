package bankselection

import android.view.View
import com.gallaza.gallazaSdk.features.bankverification.domain.models.Aspsp

/**
 * A tap on a bank row hands that row's bank to the adapter's callback.
 */
internal class BankClickListener(
    private val adapter: BankSelectionAdapter,
    private val bank: Aspsp
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.listener.value(bank)
    }
}
