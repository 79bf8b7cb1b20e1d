/*
 * Hides the fragment's loading spinner and reveals the policy WebView when a page finishes
 * loading.
 */
package ui.privacypolicy

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

class PrivacyPolicyWebClient(val fragment: PrivacyPolicyFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        fragment.loadingSpinner?.visibility = View.INVISIBLE
        fragment.privacyPolicy.visibility = View.VISIBLE
    }
}
