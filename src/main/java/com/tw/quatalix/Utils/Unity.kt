/*
 * Gathers small Android helpers as extension functions on Activity, Context, View, WebView,
 * TextView and String, plus a few top-level functions. Most stand alone and share no state. The
 * support mail in intentReportInMail joins several of them: it reads the stored login record and
 * adds getUserDefinedDeviceName, build fields and Get_SERIAL to the mail body. toColorHtmlA and
 * toHtmlA build markup that htmlText renders, and alerSSLerr takes the handler and error that a
 * WebViewClient's SSL-error callback supplies.
 */
package com.tw.quatalix.Utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.google.gson.Gson
import com.tw.quatalix.Application.MjApplication
import com.tw.quatalix.Model.login
import com.tw.quatalix.R
import com.tw.quatalix.SQL.CommonParm

import app.data.key.CommonParmEntityInfo
import app.data.key.ParmKeys
import com.jakewharton.rxbinding4.view.clicks

import java.util.UUID
import java.util.concurrent.TimeUnit

import org.jetbrains.anko.alert

/**
 * Builds a device ID from two parts. The first is a string: "35" followed by twelve digits, each
 * the length of a build field mod 10. Because the expression starts with a String, each digit is
 * concatenated, not summed; a BOARD length of 17 adds the digit "7". The two halves of the UUID
 * are the hash codes of ANDROID_ID and of that string. Each Int hash is sign-extended to Long, so
 * a hash of -5 becomes 0xFFFFFFFFFFFFFFFB.
 */
@SuppressLint("HardwareIds")
fun Activity.Get_SERIAL(): String {
    val m_szDevIDShort = "35" +
            Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.DEVICE.length % 10 +
            Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 +
            Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10 +
            Build.TAGS.length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10
    return UUID(
        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).hashCode().toLong(),
        m_szDevIDShort.hashCode().toLong()
    ).toString()
}

/**
 * Inserts the id unescaped into the image path and appends the medium-size file name.
 */
fun PictureUrl(id: String): String {
    val PictureURL: CharSequence = "https://i.ytimg.com/vi/$id"
    return "$PictureURL/mqdefault.jpg"
}

/**
 * Same path as PictureUrl but ends in the maximum-resolution file name.
 */
fun PictureUrl2(id: String): String {
    val PictureURL: CharSequence = "https://i.ytimg.com/vi/$id"
    return "$PictureURL/maxresdefault.jpg"
}

// 異常快速點擊行為
fun View.SectiClick(action: (() -> Unit)?) {
    // throttleFirst passes the first click and drops the rest for 800 ms, so clicks at 0, 300 and
    // 900 ms run the action at 0 and 900. A null action makes each click a no-op.
    this.clicks()
        .throttleFirst(800L, TimeUnit.MILLISECONDS)
        .subscribe { action?.invoke() }
}

fun WebView.SettingsAll(md: WebViewClient) {
    this.settings.loadsImagesAutomatically = true
    this.getSettings().setJavaScriptEnabled(true)
    // Overview mode with a wide viewport zooms the page out to fit the screen width.
    this.getSettings().setLoadWithOverviewMode(true)
    this.getSettings().setUseWideViewPort(true)
    this.getSettings().setAllowFileAccess(false)
    this.getSettings().setDomStorageEnabled(true)
    this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
    // Replaces any client set before, so pass the client that handles navigation and SSL errors.
    this.webViewClient = md
}

fun Activity.ToMahjong() {
    try {
        // Throws when the app is not installed, which sends control to the web fallback in the
        // catch block.
        packageManager.getPackageInfo("com.facebook.katana", 0)
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("fb://page/100000000000000")
            )
        )
    } catch (e: Exception) {
        // This call sits outside the try, so a failure here propagates to the caller.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/page/100000000000000/")
            )
        )
    }
}

/**
 * No chooser is used, so the system's default handler for the URI opens it.
 */
fun Activity.ToWeb(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

fun Context.alerSSLerr(handler: SslErrorHandler, error: SslError) {
    // Codes 0 to 3 match SslError's not-yet-valid, expired, ID-mismatch and untrusted constants.
    // Any other code gives an empty prefix, so only the title string shows.
    val message = when (error.primaryError) {
        0 -> "The certificate is not yet valid."
        1 -> "The certificate has expired."
        2 -> "The certificate Hostname mismatch."
        3 -> "The certificate authority is not trusted."
        else -> ""
    }
    alert(
        message + getString(R.string.alerSSLerr_title),
        getString(R.string.alerSSLerr_content)
    ) {
        // The dialog cannot be dismissed by back or an outside tap, so the button is the only way
        // out, and it always cancels the load.
        isCancelable = false
        positiveButton(getString(R.string.share_determine)) {
            handler.cancel()
        }
    }.show()
}

//電子郵件後台
fun getEmailIntent(address: String): Intent {
    // SENDTO with a bare "mailto:" URI limits the chooser to email apps, and the recipient is
    // passed through EXTRA_EMAIL.
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
    intent.data = Uri.parse("mailto:")
    return intent
}

fun getUserDefinedDeviceName(): String {
    val userDefinedDeviceName: String =
        try {
            // Any exception falls back to the model name: for example, no adapter on the device, a
            // null name or a missing Bluetooth permission.
            val defaultBtAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            val adapterName: String = defaultBtAdapter.name
            // Names longer than 99 characters are replaced with Build.MODEL.
            if (adapterName.length > 99) Build.MODEL else adapterName
        } catch (e: Exception) {
            Build.MODEL
        }

    return userDefinedDeviceName
}

fun TextView.htmlText(text: String) {
    // The flag-taking fromHtml exists only from API 24, so older devices use the one-argument
    // form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        this.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    } else {
        this.text = Html.fromHtml(text)
    }
}

fun Context.intentDial(url: String){
    // Expects a tel: URI. DIAL opens the dialer with the number filled in but places no call.
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
}

fun Context.intentMail(url: String) {
    // MailTo.parse throws for non-mailto URLs. Only the recipient is kept, and any subject or body
    // in the URL is dropped.
    val mailTo: MailTo = MailTo.parse(url)
    val to: String = mailTo.to
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
    intent.data = Uri.parse("mailto:")
    startActivity(Intent.createChooser(intent, "Send Email"))
}

//客服信箱後台
fun Context.intentReportInMail() {
    val to = this.getString(R.string.e_mail_text8)
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
    intent.data = Uri.parse("mailto:")
    // 問題反應需提供當前登入會員帳號
    val login1 = try {
        // Looks up the saved login parameter by name and takes the first match. Its value is login
        // JSON, and the account ID comes from rtnLogin.userId.
        val conditionsInfoArrayList = MjApplication.boxStore.boxFor(CommonParm::class.java).query()
            .equal(CommonParmEntityInfo.ParmName, ParmKeys.login.parmName).build()
        val C_Entity = conditionsInfoArrayList.findFirst()
        val loginString = C_Entity?.getParmValue()
        val mUserEntity = Gson().fromJson(loginString, login::class.java).rtnLogin
        val loginName = mUserEntity?.userId
        StringBuilder().append(getString(R.string.e_mail_text1))
            .append(loginName)
            .toString()
    } catch (e: Exception) {
        // Used when any step above throws, for example when no login row exists. The line keeps
        // only its label.
        StringBuilder().append(getString(R.string.e_mail_text1)).toString()
    }.plus("\n")
    val tit2 = getString(R.string.e_mail_text2)
    // Each body line is a label followed by a value and a newline, in a fixed order: account,
    // device name, model, OS release, device ID, then the sixth line.
    val body2 = StringBuilder().append(tit2).append(getUserDefinedDeviceName()).append("\n").toString()
    val tit3 = getString(R.string.e_mail_text3)
    val body3 = StringBuilder().append(tit3).append(Build.MODEL).append("\n").toString()
    val tit4 = getString(R.string.e_mail_text4)
    val body4 = StringBuilder().append(tit4).append(Build.VERSION.RELEASE).append("\n").toString()
    val tit5 = getString(R.string.e_mail_text5)
    var body5 = tit5 + Get_SERIAL()+ "\n"
    val tit6 = getString(R.string.e_mail_text6)
    val body6 = StringBuilder().append(tit6).append(62).append("\n").toString()
    intent.putExtra(Intent.EXTRA_TEXT, login1+body2+body3+body4+body5+body6)
    startActivity(Intent.createChooser(intent, "Send Email"))
}

fun isAppForeground(context: Context): Boolean {
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val processes = am.runningAppProcesses
    // runningAppProcesses can be null, so comparing with true turns that case into false. Only the
    // process named after the package is checked.
    return processes?.any { it.processName == context.packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND } == true
}

fun isEmailValid(email: String): Boolean {
    // The pattern must match the whole string, so an empty string or text around the address
    // returns false.
    return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

fun isRunning(ctx: Context): Boolean {
    val activityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val taskInfo = activityManager.getRunningTasks(Int.MAX_VALUE)
    val comp = ctx.packageName
    for (i in taskInfo.indices) {
        // Matches on the package of each task's base activity, ignoring case, and returns on the
        // first hit. An empty task list returns false.
        if (comp.equals(taskInfo[i].baseActivity?.packageName, ignoreCase = true))
            return true
    }
    return false
}

/**
 * The text is not escaped, so any markup in it stays live. "Hi" gives <font
 * color='#FF0000'>Hi</font >, ready for htmlText.
 */
fun String.toColorHtmlA(color: String = "#FF0000"): String? {
    return "<font color='" + color + "'>" + this + "</font >"
}

fun String.toHtmlA(): String {
    // Html.fromHtml treats raw newlines as spaces, so each newline becomes a break tag: "a\nb"
    // becomes "a<br />b".
    return this.replace("\n", "<br />")
}


/**
 * Same derivation as the Activity version, so both return the same ID on a device. Context
 * receivers such as intentReportInMail resolve to this one.
 */
@SuppressLint("HardwareIds")
fun Context.Get_SERIAL(): String {
    val m_szDevIDShort = "35" +
            Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.DEVICE.length % 10 +
            Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 +
            Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10 +
            Build.TAGS.length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10
    return UUID(
        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).hashCode().toLong(),
        m_szDevIDShort.hashCode().toLong()
    ).toString()
}
