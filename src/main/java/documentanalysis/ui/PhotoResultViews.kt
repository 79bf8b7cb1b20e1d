/*
 * Looks up the photo result screen's controls in the given root view. It also carries the
 * presenter, inflater, lifecycle owner, context and current dialog that DocumentAnalysisHandler
 * uses. ObserverAdapter wraps that handler as a LiveData Observer, and two adapters around the
 * same handler compare equal.
 */
package documentanalysis.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import documentanalysis.DocumentAnalysisState
import io.p100.app.R
import kotlin.jvm.internal.FunctionAdapter
import app.gallaza.viewmodel.GallazaFlowViewModel

class PhotoResultViews(
  val presenter: GallazaFlowViewModel,
  view: View,
  val layoutInflater: LayoutInflater,
  val lifecycleOwner: LifecycleOwner,
  val context: Context
) {
  var dialog: AlertDialog? = null
  /**
   * retakeImage and nextButton have non-null types, so construction fails if the layout lacks
   * these ids. The three controls below are nullable and may be missing.
   */
  val retakeImage: View = view.findViewById(R.id.gallaza_imageview_photo_result_retake_photo)
  val nextButton: Button = view.findViewById(R.id.gallaza_button_photo_result_next_step)
  val retakeTitle: TextView? = view.findViewById(R.id.gallaza_textview_photo_result_retake_button_title)
  val loadingView: View? = view.findViewById(R.id.gallaza_spinkitview_photo_result_loading_photo)
  val photoCard: CardView? = view.findViewById(R.id.gallaza_cardview_photo_result)

  // Observer that forwards each emitted value to the handler.
  class ObserverAdapter(
    val handler: DocumentAnalysisHandler
  ) : Observer<Any?>, FunctionAdapter {
    // Any value that is neither null nor a DocumentAnalysisState throws ClassCastException here.
    override fun onChanged(t: Any?) = handler(
      t as DocumentAnalysisState?
    )

    // Matches any Observer that is also a FunctionAdapter and has the same delegate. hashCode uses
    // the same handler, so equal adapters also hash alike.
    override fun equals(other: Any?): Boolean =
      other is Observer<*> && other is FunctionAdapter &&
        handler == other.getFunctionDelegate()

    override fun hashCode(): Int = handler.hashCode()

    override fun getFunctionDelegate(): Function<*> = handler
  }
}
