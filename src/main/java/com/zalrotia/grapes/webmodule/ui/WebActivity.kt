/*
 * Hosts a WebView that loads the url from the intent. Links with an http or https scheme load in
 * the view. A link with any other scheme is never loaded: it goes to CallbackFromWebParser
 * together with the caller's Messenger. The progress bar and the title follow the page. Copy,
 * share and open-in-browser all use the page currently shown. Before anything has loaded, they
 * fall back to the url from the intent.
 */
package com.zalrotia.grapes.webmodule.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Messenger
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.zalrotia.grapes.webmodule.helper.CallbackFromWebParser

/**
 * The in-app web page. A link whose scheme is not http(s) is a page command (see
 * CallbackFromWebParser); results go back through the caller's Messenger.
 */
class WebActivity : BaseWebLayoutActivity() {
    companion object {
        const val KEY_URL = "url"
        const val KEY_MESSENGER = "messenger"
    }

    /**
     * A missing extra gives an empty string, and that empty url is what gets loaded.
     */
    private val url by lazy { intent.getStringExtra(KEY_URL) ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null when the caller passed no Messenger. In that case, links that are not
        // http(s) are swallowed without a callback.
        val messenger: Messenger? = intent.getParcelableExtra(KEY_MESSENGER)
        getWebView().webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                // Returning false lets the WebView load the http or https link itself.
                if (uri.scheme == "http" || uri.scheme == "https") return false
                if (messenger != null) CallbackFromWebParser.parseCallbackFromWeb(this@WebActivity, uri, messenger)
                // Returning true keeps the WebView from loading a link that is not http(s), with
                // or without a Messenger.
                return true
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // The progress bar restarts at 0 for each new page. onProgressChanged then moves
                // it forward.
                setProgressBarValue(0)
            }
        }
        getWebView().webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) = setProgressBarValue(newProgress)

            override fun onReceivedTitle(view: WebView, title: String?) = setCenterTitle(title ?: "")
        }
        getWebView().loadUrl(url)
    }

    override fun showMore(): Boolean = true

    /**
     * WebView.url is null until a page has started loading, so the intent's url is used instead.
     */
    private fun currentUrl(): String = getWebView().url ?: url

    override fun copyUrl() {
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("url", currentUrl()))
        showToast(currentUrl())
    }

    override fun share() {
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, currentUrl()), getTitleView().text))
    }

    override fun openWithBrowse() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl())))
    }

    fun showToast(msg: String?) {
        Toast.makeText(this, msg ?: "", Toast.LENGTH_SHORT).show()
    }
}
