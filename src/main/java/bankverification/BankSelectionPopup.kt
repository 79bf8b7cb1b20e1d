package bankverification

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import bankselection.BankSelectionAdapter
import com.gallaza.gallazaSdk.features.bankverification.domain.models.Aspsp

class BankSelectionPopup(
    val fragment: FragmentActivity,
    val inflater: LayoutInflater,
    val aspsps: List<Aspsp>?
) {
    var dialog: AlertDialog? = null
    /**
     * Must be assigned before BankSearchListener filters, or reading it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var bankAdapter: BankSelectionAdapter
}
