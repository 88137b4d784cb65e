/*
 * Static builders for the app's dialogs, callable from Java through @JvmStatic. The AlertDialog
 * helpers build and show in one step and return the shown dialog. RouletteDialog and AdvDialog
 * build a plain Dialog from a layout and leave showing to the caller.
 */
package com.tw.quatalix.Object

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.data.key.ParmKeys
import app.data.util.DbUtil
import app.data.key.CommonParmEntityInfo
import com.bumptech.glide.Glide
import com.tw.quatalix.Application.MjApplication
import com.tw.quatalix.Model.popup
import com.tw.quatalix.Model.version
import com.tw.quatalix.R
import com.tw.quatalix.SQL.CommonParm

/** The app's dialogs: plain alerts, the HTML message dialog with its buttons and the popup ad. */
object DialogBox {
    /** A dialog button: its label and what it does before the dialog closes. */
    class DialogButton(val text: String, val onClick: () -> Unit)

    /** A message with one OK button. */
    @JvmStatic
    fun AlertDialog1(context: Context, msg: String): AlertDialog =
        AlertDialog.Builder(context).setMessage(msg).setPositiveButton("確定", null).show()

    /** A message whose OK button runs [onClose]. */
    @JvmStatic
    fun AlertDialog1X(context: Context, msg: String, onClose: () -> Unit): AlertDialog =
        AlertDialog1X(context, "", msg, "確定", onClose)

    /** A titled, non-cancellable message whose one button runs [action]. */
    @JvmStatic
    fun AlertDialog1X(context: Context, title: String, msg: String, button: String, action: () -> Unit): AlertDialog =
        AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(false)
            .setPositiveButton(button) { _, _ -> action() }.show()

    /** A titled message with one OK button. */
    @JvmStatic
    fun AlertDialog2(context: Context, title: String, msg: String): AlertDialog =
        AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton("確定", null).show()

    /** An HTML message with a button for each DialogButton; call show() on the result. */
    @JvmStatic
    fun RouletteDialog(context: Context, html: String, vararg dialogButtons: DialogButton?): Dialog {
        val dialog = Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_roulette, null)
        // requireViewById throws if the layout lacks the id.
        view.requireViewById<TextView>(R.id.dialog_msg).text = Html.fromHtml(html)
        val buttons = view.requireViewById<LinearLayout>(R.id.dialog_buttons)
        // Null entries are skipped, so (b1, null) gives one button. With none, only back closes
        // the dialog.
        dialogButtons.filterNotNull().forEach { dialogButton ->
            buttons.addView(Button(context).apply {
                text = dialogButton.text
                // The action runs first; if it throws, the dialog stays open.
                setOnClickListener { dialogButton.onClick(); dialog.dismiss() }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        dialog.setContentView(view)
        return dialog
    }

    /** The same dialog with its buttons named button1 and button2. */
    @JvmStatic
    fun RouletteDialog(context: Context, html: String, button1: DialogButton? = null, button2: DialogButton? = null): Dialog =
        RouletteDialog(context, html, *arrayOf(button1, button2))

    /** The popup's image (under the stored version's homeUrl); a tap hands the popup to [open]. */
    @JvmStatic
    fun AdvDialog(context: Context, item: popup, open: (popup) -> Unit): Dialog {
        val dialog = Dialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_adv, null)
        // The version row is read from the store each time a dialog is built.
        val versionParm = DbUtil.findByKey(ParmKeys.version,
            DbUtil.queryBuilder(MjApplication, CommonParm::class.java), CommonParmEntityInfo.ParmName)
        val homeUrl = DbUtil.fromJson(versionParm?.parmValue, version::class.java)?.rtnVersion?.homeUrl
        val image = view.requireViewById<ImageView>(R.id.dialog_adv_img)
        // Example: homeUrl H plus imageid p gives the address Hp. With no stored row or no
        // homeUrl, the imageid alone is loaded.
        Glide.with(context).load("${homeUrl ?: ""}${item.imageid}").into(image)
        // The dialog is dismissed before open runs, so open can start another screen or dialog.
        image.setOnClickListener { dialog.dismiss(); open(item) }
        view.requireViewById<TextView>(R.id.dialog_adv_close).setOnClickListener { dialog.dismiss() }
        dialog.setContentView(view)
        return dialog
    }
}
