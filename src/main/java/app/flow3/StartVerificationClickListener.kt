/*
 * A click callback that ignores the clicked View and sets the fragment view model's
 * navigation.providerLoginBack value to Event(true).
 */
package app.flow3

import android.view.View
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

internal class StartVerificationClickListener(
    private val fragment: ProviderLoginFragment
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        fragment.gallazaMainViewModel.navigation.providerLoginBack.value = Event(true)
    }
}
