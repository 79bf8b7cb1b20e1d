package app.flow

import androidx.fragment.app.FragmentManager
import app.callbacks.QuestionnaireFragment
import io.p100.app.R

class ShowQuestionnaireFragment(
    private val fragment: FragmentHost,
    private val fragmentManager: FragmentManager,
) : Function1<Boolean, Unit> {

    override fun invoke(completed: Boolean) {
        if (completed) {
            val fragment = QuestionnaireFragment()
            val transaction = FragmentTransactionFactory.create(
                fragmentManager,
                R.anim.custom_fade_in,
                R.anim.custom_fade_out
            )
            // Back from the next screen shows the questionnaire again: the one left under it after the submit goes
            // first, so that a single questionnaire screen takes its events (a picked file, the timer, the submit).
            fragmentManager.findFragmentByTag("QuestionnaireFragment")?.let { transaction.remove(it) }
            transaction.add(
                R.id.gallaza_coordinatorlayout_main_fragments_container,
                fragment,
                "QuestionnaireFragment"
            )
            transaction.commit()
        }
    }
}
