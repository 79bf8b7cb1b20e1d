/*
 * Shows a single WebView whose URL comes from the fragment's arguments, which newInstance sets.
 */
package app.ui.eidsession

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/** Opens the eID session's continue URL inside the SDK, in a web view. */
class GallazaWebAuthFragment : Fragment() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // A plain WebViewClient keeps link navigation inside this view instead of handing it
            // to a browser.
            webViewClient = WebViewClient()
            // Throws if the arguments hold no URL, as when the fragment was created without
            // newInstance.
            loadUrl(requireArguments().getString(ARG_URL)!!)
        }

    companion object {
        private const val ARG_URL = "url"

        fun newInstance(url: String): GallazaWebAuthFragment =
            GallazaWebAuthFragment().apply { arguments = Bundle().apply { putString(ARG_URL, url) } }
    }
}
