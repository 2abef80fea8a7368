/*
 * Configures a WebView for one page load: it stores the given cookies for the page's scheme and
 * host, turns on JavaScript and DOM storage, hides zoom controls, installs a WebViewClient and a
 * WebChromeClient built from the callbacks, then loads the URL with the extra headers. The client
 * keeps every navigation inside the same view except mailto links, which go to an ACTION_SENDTO
 * intent. Finished page URLs go to onPageLoaded and load progress goes to onProgressChanged.
 */
package it.jalbedex.app.common.extension

import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import it.jalbedex.app.domain.ext.catch_
import timber.log.Timber
import java.net.URL

const val MAIL_TO = "mailto:"

fun WebView.setupWebView(
    url: String,
    onProgressChanged: (Int) -> Unit,
    cookies: Map<String, String> = emptyMap(),
    headers: Map<String, String> = emptyMap(),
    onPageLoaded: (String) -> Unit
) {
    val cookieManager = CookieManager.getInstance()
    for (cookie in cookies) {
        // Only the scheme and host of url are kept, so every cookie is set on the site root; a url
        // that java.net.URL cannot parse throws here, but only when cookies is non-empty.
        cookieManager.setCookie("${URL(url).protocol}://${URL(url).host}/", "${cookie.key}=${cookie.value}")
        cookieManager.flush()
    }
    settings.builtInZoomControls = false
    settings.displayZoomControls = false
    settings.domStorageEnabled = true
    settings.javaScriptEnabled = true
    // Clients are installed before loadUrl so the first load already reports progress and
    // completion.
    webViewClient = getWebClient(onPageLoaded)
    webChromeClient = getWebChromeClient(onProgressChanged)
    loadUrl(url, headers)
}

private fun getWebClient(
    onPageLoaded: (String) -> Unit
) = object : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url?.toString()
        // mailto links are handed to an e-mail app, everything else stays in this WebView
        if (url != null && url.startsWith(MAIL_TO)) {
            onPageLoaded(url)
            val intent = Intent(
                Intent.ACTION_SENDTO, Uri.parse(url)
            )
            val function: () -> Unit = {
                view?.context?.startActivity(intent)
            }
            catch_(function) {}
        } else {
            view?.loadUrl(url.orEmpty())
        }
        // Returning true stops the WebView's own handling; non-mailto URLs were already loaded
        // into the same view above.
        return true
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        Timber.e("${request?.url}: error: [${error.errorCode}] ${error.description}")
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        Timber.e("${failingUrl.orEmpty()}: error: $errorCode $description")
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        url?.let {
            onPageLoaded(url)
        }
    }
}

private fun getWebChromeClient(
    onProgress: (Int) -> Unit,
) = object : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        onProgress(newProgress)
    }
}
