/*
 * Adds the SMS verification screen, tagged "SMSVerificationFragment", with fade animations when
 * the completed flag is true. It uses a plain commit, which runs asynchronously and throws if
 * called after the activity has saved its state.
 */
package app.flow

import androidx.fragment.app.FragmentManager
import app.sms.SmsVerificationFragment
import io.p100.app.R

class ShowSmsVerificationFragment(
    private val fragment: FragmentHost,
    private val fragmentManager: FragmentManager,
) : Function1<Boolean, Unit> {

    override fun invoke(completed: Boolean) {
        if (completed) {
            val fragment = SmsVerificationFragment()
            val transaction = FragmentTransactionFactory.create(
                fragmentManager,
                R.anim.custom_fade_in,
                R.anim.custom_fade_out
            )
            transaction.add(
                R.id.gallaza_coordinatorlayout_main_fragments_container,
                fragment,
                "SMSVerificationFragment"
            )
            transaction.commit()
        }
    }
}
