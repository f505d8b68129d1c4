/*
 * Builds its view in code: a DWebView with DOM storage turned on, loading the URL that newInstance
 * stored in the arguments.
 */
package com.vellalor.sweb.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import wendu.dsbridge.DWebView

/**
 * A web page inside another screen (WebService.initFragment): a DWebView loading the URL.
 */
class WebFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = DWebView(requireContext())
        webView.settings.domStorageEnabled = true
        webView.loadUrl(requireArguments().getString(KEY_URL).orEmpty())
        return webView
    }

    companion object {
        private const val KEY_URL = "url"

        /**
         * The URL lives in the arguments bundle, which the fragment manager restores when it
         * re-creates the fragment.
         */
        fun newInstance(url: String) = WebFragment().apply { arguments = Bundle().apply { putString(KEY_URL, url) } }
    }
}
