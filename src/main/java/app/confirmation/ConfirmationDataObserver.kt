package app.confirmation

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.gallaza.gallazaSdk.camerasession.documentscamerasession.smartidautocapture.utils.KeyStore
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.ConfirmationDocumentDataUIViewModel
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

import android.graphics.Typeface
import gallaza.steps.adapters.DocumentStepAdapter
import faceauth2.FaceAuthViewModel
import io.p100.app.R

/**
 * Dispatches on kind: 0 renders document data into a ConfirmationViewFragment owner, 1 posts an
 * error on a FaceAuthViewModel owner, and any other value starts engine loading on an
 * GallazaMainActivity owner. If kind does not match the owner and p1 types, the casts throw
 * ClassCastException.
 */
class ConfirmationDataObserver(val owner: Any, val kind: Int) : Function1<Any?, Unit> {
	override fun invoke(p1: Any?) {
		when (kind) {
   // Confirmation document data update
   0 -> {
       // A null update is ignored, so the views keep whatever they showed before.
       val it = p1 as ConfirmationDocumentDataUIViewModel?
       if(it != null) {
           val self = owner as ConfirmationViewFragment
           val documentTypeImageResId = it.documentImageRes
           self.selectedDocumentTypeImage.setImageResource(documentTypeImageResId)

           val documentStepsCount = it.stepListRes.size

           // While the state flag is set, the title keeps its earlier text; only the description
           // below is rebuilt.
           if(!self.gallazaMainViewModel.stateFlag.isSet()) {
               //Update title view
               val stringBuilder = SpannableStringBuilder()
               //Get title_part_1 String Resource
               val titlePart1ResourceId = R.string.gallaza_confirmation_view_document_steps_title_part_1_v2
               //Get title_part_3 String Resource
               val titlePart3ResourceId = R.string.gallaza_confirmation_view_document_steps_title_part_3_v2

               //Add title_part_1
               stringBuilder.append(self.resources.getString(titlePart1ResourceId))
               //Add space
               stringBuilder.append(" ")

               //Highlighted text color
               val titleHightlightedTextColor = ContextCompat.getColor(
                       self.requireActivity(),
                       R.color.gallazaDocumentConfirmationViewDocumentStepTitleHighlightedTextColor)
               //Create highlighted color span
               val titleHightlightedTextColorSpan = ForegroundColorSpan(titleHightlightedTextColor)

               //Create string value of document steps count
               val documentStepsCountString = documentStepsCount.toString()
               // Only the count is colored. For example, three steps gives "<part 1> 3 <part 3>"
               // with just "3" highlighted.
               val documentStepsCountStringSpannable = SpannableString(documentStepsCountString)
               // SPAN_EXCLUSIVE_EXCLUSIVE stops the color from spreading onto the space and text
               // appended after it.
               documentStepsCountStringSpannable.setSpan(
                       titleHightlightedTextColorSpan,
                       0,
                       documentStepsCountStringSpannable.length,
                       Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
               )
               //Append document steps count spannable string to current spannable string;
               stringBuilder.append(documentStepsCountStringSpannable)
               //Add space
               stringBuilder.append(" ")
               //Add title part 3 String
               stringBuilder.append(self.resources.getString(titlePart3ResourceId))
               //Set output for confirmationStepTitle

               self.selectedDocumentTypeSteps.setText(stringBuilder)
           }

           //Update description view
           val descriptionStringBuilder = SpannableStringBuilder()
           //Add description part 1 String Resource
           descriptionStringBuilder.append(self.resources.getString(
                   R.string.gallaza_confirmation_view_information_description_part_1_v2))
           //Add space
           descriptionStringBuilder.append(" ")
           //Highlight color
           val descriptionHightlightedTextColor = ContextCompat.getColor(
                   self.requireActivity(),
                   R.color.gallazaDocumentConfirmationViewDescriptionHighlightedTextColor)
           //highlight color span
           val descriptionHightlightedTextColorSpan = ForegroundColorSpan(descriptionHightlightedTextColor)

           //Step title String resource id
           val kycFlowDocumentTypeStringResourceId = it.stepTitleRes

           //Create document type string
           val documentTypeString = self.resources.getString(kycFlowDocumentTypeStringResourceId);
           //Create document type spannable string instance
           val documentTypeStringSpannable = SpannableString(documentTypeString)
           //Apply highlighted color span
           documentTypeStringSpannable.setSpan(
                   descriptionHightlightedTextColorSpan,
                   0,
                   documentTypeStringSpannable.length,
                   Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
           )
           //Apply bold-text style
           documentTypeStringSpannable.setSpan(
                   StyleSpan(Typeface.BOLD),
                   0,
                   documentTypeStringSpannable.length,
                   Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
           )
           //Append document type spannable string to spannable string builder
           descriptionStringBuilder.append(documentTypeStringSpannable)
           //Add whitespace
           descriptionStringBuilder.append(" ")
           //Add description part 3
           descriptionStringBuilder.append(self.resources.getString(
                   R.string.gallaza_confirmation_view_information_description_part_3_v2))

           //Update description text
           self.confirmationDescription.setText(descriptionStringBuilder)

           //Update step adapter data
           val stepListRes = it.stepListRes
           // The adapter is only replaced while the flag is clear. With the flag set, the list
           // keeps its earlier adapter and steps.
           if(!self.gallazaMainViewModel.stateFlag.isSet()) {
               //Redeclare step adapter
               self.navigator = DocumentStepAdapter(stepListRes)
               // Each update builds a new layout manager, because one manager cannot be attached
               // to two RecyclerViews.
               val stepViewLayoutManager = LinearLayoutManager(self.activity)
               //Apply adapter and assigned layout manager
               self.stepsRecyclerView.adapter = self.navigator
               self.stepsRecyclerView.layoutManager = stepViewLayoutManager
               //Disable nested scrolling
               self.stepsRecyclerView.isNestedScrollingEnabled = false;
               //Set touch listener to the RecyclerView
               self.stepsRecyclerView.setOnTouchListener(OnBoardingTouchListener())
           }
       }
   }
   // Publish the error as an event
   1 -> {
       (owner as FaceAuthViewModel).errorEvent.value = Event(p1 as Throwable)
   }
   // Start loading the engine for a non-empty bundle
   else -> {
       val bundle = p1 as String
       // An empty bundle starts no load and leaves isReady unchanged.
       if (bundle.length > 0) {
           val activity: DIProvidingBaseActivity = owner as GallazaMainActivity
           val cameraCroppingViewModel = activity.cameraCroppingViewModel
           val apiKey = KeyStore.smartEnginesApiKey()
           val engineInitializer = cameraCroppingViewModel.faceDetectionEnabled
           // Any exception thrown while configuring or starting the load marks the initializer not
           // ready instead of propagating.
           try {
               // The key, listener and activity are all assigned before LoadTask is created and
               // executed.
               engineInitializer.apiKey = apiKey
               val engineLoader = engineInitializer.analyzer
               engineLoader.listener = engineInitializer
               engineLoader.context = activity
               engineLoader.ModelLoadTask(bundle).execute()
           } catch (e: Exception) {
               engineInitializer.ready = false
           }
       }
   }
 }
	}
}
