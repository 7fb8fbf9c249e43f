/*
 * A dialog whose whole content is a WebView. newInstance stores the url in arguments, which
 * survive re-creation, and onCreateView loads it.
 */
package web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment

/** A web page in a dialog. */
class WebDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply { loadUrl(requireArguments().getString("url")!!) }

    companion object {
        @JvmStatic
        fun newInstance(url: String) = WebDialogFragment().apply { arguments = Bundle().apply { putString("url", url) } }
    }
}
