/*
 * Clears the screens of a finished flow. onFinished first delegates to the removal use case, then
 * looks up a fixed list of fragment tags and removes each one it finds. Between the onboarding and
 * camera removals it calls FragmentNavigator.showAuthenticationFragment. Most lookups go through
 * FragmentFinder with the router and manager, and most removals use
 * ErrorConsumer.removeWithAnimation with fades, while a few use a bare remove().commit(). Tags
 * added elsewhere, such as ConfirmationFragment and IdentificationSessionInitialFragment, and the
 * tags CameraStateObserverStep checks are cleared here. Absent tags are skipped, so a call made
 * when few screens are open simply does less.
 */
package app.flow

import usecases.RemoveFragmentsBySDKRequirementsUseCase
import androidx.fragment.app.FragmentManager
import app.navigation.FragmentNavigator
import app.ui.FragmentFinder
import io.p100.app.R

/**
 * Holds no state beyond the three collaborators; every call to onFinished repeats the whole
 * teardown.
 */
class RemoveFragmentsNavigator(
    private val removeFragmentsUseCase: RemoveFragmentsBySDKRequirementsUseCase,
    private val router: FragmentNavigator,
    private val fragmentManager: FragmentManager
) : ResultListener2 {
    /**
     * Takes no input and returns nothing; its effect is the fragment transactions it schedules
     * plus whatever the use case and showAuthenticationFragment do.
     */
    override fun onFinished() {
        // Runs first, before any of the tag lookups below.
        removeFragmentsUseCase.removeFragments()

        // Provider login fragment
        val legalFragment = FragmentFinder.find(
            navigator = router,
            fragmentManager = fragmentManager,
            tag = "ProviderLoginFragment"
        )
        // ?.run skips absent fragments; inside run, this is the fragment, hence the labelled
        // this@RemoveFragmentsNavigator for the manager.
        legalFragment?.run {
            ErrorConsumer.removeWithAnimation(
                fragmentManager = this@RemoveFragmentsNavigator.fragmentManager,
                animationEnter = R.anim.custom_fade_in,
                animationExit = R.anim.custom_fade_out,
                fragment = this
            )
        }

        // ProviderSelection fragment
        val providerSelectionFragment = FragmentFinder.find(
            navigator = router,
            fragmentManager = fragmentManager,
            tag = "ProviderSelectionFragment"
        )
        // Same pattern for ProviderSelectionFragment; nothing here depends on the login fragment
        // above being found.
        providerSelectionFragment?.run {
            ErrorConsumer.removeWithAnimation(
                fragmentManager = this@RemoveFragmentsNavigator.fragmentManager,
                animationEnter = R.anim.custom_fade_in,
                animationExit = R.anim.custom_fade_out,
                fragment = this
            )
        }

        // MFA method selection fragment
        val mfaMethodSelectionFragment = FragmentFinder.find(
            navigator = router,
            fragmentManager = fragmentManager,
            tag = "MFAMethodSelectionFragment"
        )
        // A missing tag only skips its own block; the following lookups still run.
        mfaMethodSelectionFragment?.run {
            ErrorConsumer.removeWithAnimation(
                fragmentManager = this@RemoveFragmentsNavigator.fragmentManager,
                animationEnter = R.anim.custom_fade_in,
                animationExit = R.anim.custom_fade_out,
                fragment = this
            )
        }

        // MFA general fragment
        val mfaGeneralFragment = FragmentFinder.find(
            navigator = router,
            fragmentManager = fragmentManager,
            tag = "MFAGeneralFragment"
        )
        mfaGeneralFragment?.run {
            ErrorConsumer.removeWithAnimation(
                fragmentManager = this@RemoveFragmentsNavigator.fragmentManager,
                animationEnter = R.anim.custom_fade_in,
                animationExit = R.anim.custom_fade_out,
                fragment = this
            )
        }

        // MFA captcha fragment
        val mfaCaptchaFragment = FragmentFinder.find(
            navigator = router,
            fragmentManager = fragmentManager,
            tag = "MFACaptchaMethodFragment"
        )
        // Uses the same custom_fade_in and custom_fade_out pair as the blocks above.
        mfaCaptchaFragment?.run {
            ErrorConsumer.removeWithAnimation(
                fragmentManager = this@RemoveFragmentsNavigator.fragmentManager,
                animationEnter = R.anim.custom_fade_in,
                animationExit = R.anim.custom_fade_out,
                fragment = this
            )
        }

        // MFA questionnaire fragment
        val questionnaireFragment = FragmentFinder.find(
            navigator = router,
            fragmentManager = fragmentManager,
            tag = "QuestionnaireFragment"
        )
        questionnaireFragment?.run {
            ErrorConsumer.removeWithAnimation(
                fragmentManager = this@RemoveFragmentsNavigator.fragmentManager,
                animationEnter = R.anim.custom_fade_in,
                animationExit = R.anim.custom_fade_out,
                fragment = this
            )
        }

        // Bank verification fragment
        val bankVerificationFragment = FragmentFinder.find(
            navigator = router,
            fragmentManager = fragmentManager,
            tag = "BankVerificationFragment"
        )
        // Each removeWithAnimation call receives one fragment together with the manager and the
        // two animation ids.
        bankVerificationFragment?.run {
            ErrorConsumer.removeWithAnimation(
                fragmentManager = this@RemoveFragmentsNavigator.fragmentManager,
                animationEnter = R.anim.custom_fade_in,
                animationExit = R.anim.custom_fade_out,
                fragment = this
            )
        }

        // Email verification fragment
        val emailVerificationFragment = FragmentFinder.find(
            navigator = router,
            fragmentManager = fragmentManager,
            tag = "EmailVerificationFragment"
        )
        emailVerificationFragment?.run {
            ErrorConsumer.removeWithAnimation(
                fragmentManager = this@RemoveFragmentsNavigator.fragmentManager,
                animationEnter = R.anim.custom_fade_in,
                animationExit = R.anim.custom_fade_out,
                fragment = this
            )
        }

        // SMS verification fragment
        val smsVerificationFragment = FragmentFinder.find(
            navigator = router,
            fragmentManager = fragmentManager,
            tag = "SMSVerificationFragment"
        )
        smsVerificationFragment?.run {
            ErrorConsumer.removeWithAnimation(
                fragmentManager = this@RemoveFragmentsNavigator.fragmentManager,
                animationEnter = R.anim.custom_fade_in,
                animationExit = R.anim.custom_fade_out,
                fragment = this
            )
        }

        // Privacy policy fragment
        val privacyPolicyFragment = FragmentFinder.find(
            navigator = router,
            fragmentManager = fragmentManager,
            tag = "PrivacyPolicyFragment"
        )
        // Last of the fade removals before the document selection fragment, which is removed
        // differently.
        privacyPolicyFragment?.run {
            ErrorConsumer.removeWithAnimation(
                fragmentManager = this@RemoveFragmentsNavigator.fragmentManager,
                animationEnter = R.anim.custom_fade_in,
                animationExit = R.anim.custom_fade_out,
                fragment = this
            )
        }

        // Document selection view
        val documentSelectionFragment = FragmentFinder.find(
            navigator = router,
            fragmentManager = fragmentManager,
            tag = "DocumentSelectionFragment"
        )
        documentSelectionFragment?.run {
            // Removed in a bare transaction with no animation, unlike the fades above; commit()
            // schedules it rather than applying it at once.
            this@RemoveFragmentsNavigator.fragmentManager.beginTransaction().remove(this).commit()
        }

        // ConfirmationFragment is the tag ConfirmationStep uses when it adds OnboardingFragment,
        // and CameraStateObserverStep also checks it; removal here fades it out.
        val onboardingFragment = FragmentFinder.find(
            navigator = router,
            fragmentManager = fragmentManager,
            tag = "ConfirmationFragment"
        )
        onboardingFragment?.run {
            ErrorConsumer.removeWithAnimation(
                fragmentManager = this@RemoveFragmentsNavigator.fragmentManager,
                animationEnter = R.anim.custom_fade_in,
                animationExit = R.anim.custom_fade_out,
                fragment = this
            )
        }

        // Called after the selection and onboarding removals have been requested but before the
        // camera and result fragments are looked up, with the same router and manager used for the
        // lookups.
        FragmentNavigator.showAuthenticationFragment(router, fragmentManager)

        val documentsCameraSessionFragment = FragmentFinder.find(
            navigator = router,
            fragmentManager = fragmentManager,
            tag = "DocumentsCameraSessionFragment"
        )
        if (documentsCameraSessionFragment != null) {
            // commit() schedules the removal rather than applying it at once.
            fragmentManager.beginTransaction().remove(documentsCameraSessionFragment).commit()
        }

        // face camera session
        val faceCameraSessionFragment = FragmentFinder.find(
            navigator = router,
            fragmentManager = fragmentManager,
            tag = "FACE_CAMERA_SESSION_FRAGMENT"
        )
        // FACE_CAMERA_SESSION_FRAGMENT is one of the tags CameraStateObserverStep checks; it fades
        // out with the camera-session animations instead of the general fades.
        faceCameraSessionFragment?.run {
            ErrorConsumer.removeWithAnimation(
                fragmentManager = this@RemoveFragmentsNavigator.fragmentManager,
                animationEnter = R.anim.custom_camera_session_fade_in,
                animationExit = R.anim.custom_camera_session_fade_out,
                fragment = this
            )
        }

        // DOCUMENT_PHOTO_RESULT_FRAGMENT is looked up directly with findFragmentByTag rather than
        // through FragmentFinder and the router, so only this manager's fragments are searched.
        val photoResultFragment = fragmentManager.findFragmentByTag(
            "DOCUMENT_PHOTO_RESULT_FRAGMENT"
        )
        // Null when the tag is absent, in which case no transaction is created.
        if (photoResultFragment != null) {
            fragmentManager.beginTransaction().remove(photoResultFragment).commit()
            fragmentManager.findFragmentByTag("DOCUMENT_PHOTO_RESULT_FRAGMENT")
        }

        val cameraFacePhotoResultFragment = FragmentFinder.find(
            navigator = router,
            fragmentManager = fragmentManager,
            tag = "FACE_CAMERA_RESULT_FRAGMENT"
        )
        // Removed in a bare transaction with no animation.
        cameraFacePhotoResultFragment?.run {
            this@RemoveFragmentsNavigator.fragmentManager.beginTransaction().remove(this).commit()
        }

        val facePhotoFragment = FragmentFinder.find(
            navigator = router,
            fragmentManager = fragmentManager,
            tag = "UploadPhotoFragment"
        )
        // Same fade removal as the others, written with positional arguments.
        if (facePhotoFragment != null) {
            ErrorConsumer.removeWithAnimation(
                fragmentManager,
                R.anim.custom_fade_in,
                R.anim.custom_fade_out,
                facePhotoFragment
            )
        }

        // remove identification session initial screen
        val identificationSessionInitialFragment = FragmentFinder.find(
            navigator = router,
            fragmentManager = fragmentManager,
            tag = "IdentificationSessionInitialFragment"
        )
        // Clears whichever of the two country selection fragments NfcOrSessionStartStep added
        // under this tag, in a bare transaction with no animation.
        identificationSessionInitialFragment?.run {
            this@RemoveFragmentsNavigator.fragmentManager.beginTransaction().remove(this).commit()
        }

        // remove eID session fragment
        val nfcReadingFragment = FragmentFinder.find(
            navigator = router,
            fragmentManager = fragmentManager,
            tag = "EIDSessionFragment"
        )
        // Looks up EIDSessionFragment and fades it out; this is the last step of onFinished.
        nfcReadingFragment?.run {
            ErrorConsumer.removeWithAnimation(
                this@RemoveFragmentsNavigator.fragmentManager,
                R.anim.custom_fade_in,
                R.anim.custom_fade_out,
                this
            )
        }
    }
}
