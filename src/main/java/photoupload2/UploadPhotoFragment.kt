/*
 * Shows an uploaded photo in a cropping view and lets the user pick another photo, continue, or go
 * back. onCreateView looks up the views. onViewCreated takes the flow and camera view models from
 * the host activity and wires the listeners and observers. onDestroyView drops the view
 * references. Two observers tied to the view lifecycle drive the screen: step state sets the title
 * and scale, and the upload URI is handed to UriCallback, which loads it into cropperView; both
 * UriCallback and ContinueButtonListener receive the fragment itself.
 */
package photoupload2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import app.camera.presentation.CameraViewModel
import app.flow.ErrorConsumer
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.ui.customviews.CustomViewHolder
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.uicomponents.GallaZaButton
import com.gallaza.gallazaSdk.uicomponents.uploadviewcropping.InstaCropperView
import identity.ui.IdentificationStepUploadTextViewModel.UploadStepTextDefined
import identity.ui.IdentificationStepUploadTextViewModel.UploadStepTextNotDefined
import io.p100.app.R

class UploadPhotoFragment : GallazaAppBarFragmentAlt() {
    override fun getBackPressedCallback(): OnBackPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            // Back press removes the fragment tagged "UploadPhotoFragment" with fade animations
            // only when the manager holds it, then calls navigateBack(true) in every case; the
            // back image listener in onViewCreated repeats exactly these steps.
            val router = (activity as GallazaMainActivity).router
            val fragmentManager = (activity as GallazaMainActivity).supportFragmentManager
            with(router) {
                val fragment = fragmentManager.findFragmentByTag("UploadPhotoFragment")
                fragment?.let{
                    ErrorConsumer.removeWithAnimation(fragmentManager,R.anim.custom_fade_in ,R.anim.custom_fade_out, fragment)
                }
            }
            gallazaMainViewModel.navigateBack(true)
        }
    }

    private var rootView: View? = null
    lateinit var gallazaMainViewModel : GallazaFlowViewModel
    lateinit var cameraCroppingViewModel : CameraViewModel
    private var backImageView : ImageView? = null
    private var titleView : TextView? = null
    private var chooseAnotherPhotoView: AppCompatImageView? = null
    private var continueButton: GallaZaButton? = null
    var cropperView : InstaCropperView? = null
    /**
     * Replaced by the step's documentCameraFrameRatio each time the step state emits a non-null
     * value, so this default holds only until the first such emission.
     */
    internal var scale : Double = 1.436781644821167 // just a default val

    /**
     * Stays null until onViewCreated assigns it, so the ?. calls log nothing before then;
     * UriCallback also reads it through the fragment instance.
     */
    internal var loggingUseCase : GallazaInternalLoggingHandlerUseCase? = null

    override fun onDestroy() {
        super.onDestroy()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag,"onDestroy")
    }
            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
                val view = inflater.inflate(R.layout.gallaza_fragment_upload_photo_v2, container, false)
                rootView = view

        titleView = view.findViewById(R.id.gallaza_textview_upload_information_title)
        chooseAnotherPhotoView = view.findViewById(R.id.gallaza_imageview_upload_choose_another_photo)
        continueButton = view.findViewById(R.id.gallaza_button_upload_continue)
        cropperView = view.findViewById(R.id.gallaza_instacropperview_upload)

        backImageView = view.findViewById(R.id.gallaza_imageview_upload_back)// back Btn

        val croppingRectangleView : ImageView? = view.findViewById(R.id.gallaza_imageview_upload_cropping_rectangle)
        val customViewHolderFrame : CustomViewHolder? = view.findViewById(R.id.gallaza_customviewholder_upload)
                // rootView was assigned the inflated view just above, so the !! cannot fail here.
                return rootView!!
            }

            override fun onDestroyView() {
                super.onDestroyView()
                // Clearing the view references lets the destroyed view be collected; with
                // cropperView null, a later UriCallback invocation skips setImageUri.
                rootView = null
                cropperView = null
                chooseAnotherPhotoView = null
                continueButton = null
        titleView = null
        backImageView = null
            }

            override fun onPause() {
                super.onPause()
            }
            override fun onResume() {
                super.onResume()
                loggingUseCase?.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag,"onResume")
            }
            override fun onStart() {
                super.onStart()
            }

            override fun onStop() {
                super.onStop()
            }

            // this fragment gets all the info about image from ViewModel,
            // it then sets image to its CroppingView
            override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                // Requires the host activity to be an GallazaMainActivity; any other host throws
                // ClassCastException here.
                gallazaMainViewModel = (activity as GallazaMainActivity).gallazaMainViewModel
                cameraCroppingViewModel = (activity as DIProvidingBaseActivity).cameraCroppingViewModel
                // This is the only place loggingUseCase is set, so the onResume and onDestroy
                // logging depends on this having run.
                loggingUseCase = gallazaMainViewModel.gallazaLoggingHandler

                chooseAnotherPhotoView?.setOnClickListener { // this is take another photo button
                    // Setting the URI to null first makes the UriCallback observer receive null
                    // and log imageURIisNull before the picker delivers a new image.
                    gallazaMainViewModel.uploadPhotoUri.value = null
                    pickers.FilePickers.openImagePicker(activity, app.flow.UploadResultHandler.RESULT_CODE_DOCUMENT_PHOTO_RESULT)
                }

                backImageView?.setOnClickListener{
                    val router = (activity as GallazaMainActivity).router
                    val fragmentManager = (activity as GallazaMainActivity).supportFragmentManager
                    with(router) {
                        val fragment = fragmentManager.findFragmentByTag("UploadPhotoFragment")
                        fragment?.let{
                            ErrorConsumer.removeWithAnimation(fragmentManager,R.anim.custom_fade_in ,R.anim.custom_fade_out, fragment)
                        }
                    }
                    gallazaMainViewModel.navigateBack(true)
                }

                // this sets a custom method when "continueBtn" is clicked, it is defined inside of ContinueButtonListener Class.
                continueButton?.setOnClickListener(ContinueButtonListener(this@UploadPhotoFragment))

                // Observing with viewLifecycleOwner stops updates once the view is destroyed,
                // which matches the references cleared in onDestroyView.
                gallazaMainViewModel.mainState.currentStepState.observe(viewLifecycleOwner) { stepUI ->
                    if (stepUI != null) { // Check if stepUI is not null before using it
                        // UploadStepTextDefined carries a string resource id that getString
                        // resolves, while UploadStepTextNotDefined already holds the text to show.
                        when(val stepTitleOrFormattedUnknownStepTitle = stepUI.uploadSessionTitleV2) {
                            is UploadStepTextDefined -> {
                                titleView?.setText(getString(stepTitleOrFormattedUnknownStepTitle.resTitle))
                            }
                            is UploadStepTextNotDefined -> {
                                titleView?.setText(stepTitleOrFormattedUnknownStepTitle.customFormattedUnknownStepTitle)
                            }
                        }
                        scale = stepUI.documentCameraFrameRatio.toDouble()
                    }
                }

                // Each new value goes to UriCallback, which either loads it into cropperView or
                // logs that it is null.
                gallazaMainViewModel.uploadPhotoUri.observe(viewLifecycleOwner, UriCallback(this@UploadPhotoFragment))

                // partnerInfo is null whenever identificationUserDetailsService is null, and
                // applyPartnerInfo receives it as it is.
                applyPartnerInfo(gallazaMainViewModel.identificationUserDetailsService?.partnerInfo, view)
            }
            }
