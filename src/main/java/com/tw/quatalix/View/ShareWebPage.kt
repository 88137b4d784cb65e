/*
 * Shows one page in a WebView that fills the whole activity; ShareWeb2Page inherits that entire
 * setup and only sets the screen title afterwards.
 */
package com.tw.quatalix.View

import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tw.quatalix.Base.BaseActivity
import com.tw.quatalix.Utils.SettingsAll
import com.tw.quatalix.Utils.alerSSLerr

/** A web page: opens the "url" extra in a WebView; a certificate error asks and loads nothing. */
open class ShareWebPage : BaseActivity() {
    lateinit var web: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        web = WebView(this)
        setContentView(web)
        web.SettingsAll(object : WebViewClient() {
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) =
                alerSSLerr(handler, error)
        })
        // A missing "url" extra is null, and toString() turns it into the text "null", which is
        // then loaded.
        web.loadUrl(intent.getStringExtra("url").toString())
    }
}

/** The web page opened from banners and popups ("url", and the banner's "bannerDesc" as title). */
class ShareWeb2Page : ShareWebPage() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the parent's onCreate, so the page load has already started; the title
        // changes only when "bannerDesc" is present.
        intent.getStringExtra("bannerDesc")?.let { title = it }
    }
}
