// Stand-in for Anko (see AnkoContext.kt): alert dialogs on android.app.AlertDialog.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * Unlike Anko, where AlertBuilder is an interface implemented by AndroidAlertBuilder, this stub is
 * a concrete class wrapping android.app.AlertDialog.Builder.
 */
class AlertBuilder<out D : DialogInterface>(val ctx: Context) {
    private val builder = AlertDialog.Builder(ctx)

    var isCancelable: Boolean
        @Deprecated("write only", level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException()
        set(v) { builder.setCancelable(v) }

    fun positiveButton(text: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(text) { dialog, _ -> onClicked(dialog) }
    }

    fun negativeButton(text: String, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(text) { dialog, _ -> onClicked(dialog) }
    }

    fun setTitle(title: CharSequence) { builder.setTitle(title) }

    fun setMessage(message: CharSequence) { builder.setMessage(message) }

    fun show(): AlertDialog = builder.show()
}

fun Context.alert(message: CharSequence, title: CharSequence? = null,
                  init: (AlertBuilder<DialogInterface>.() -> Unit)? = null): AlertBuilder<DialogInterface> =
    AlertBuilder<DialogInterface>(this).apply {
        if (title != null) setTitle(title)
        setMessage(message)
        init?.invoke(this)
    }
