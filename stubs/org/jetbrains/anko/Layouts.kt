// Stand-in for Anko (see AnkoContext.kt): layouts, factories and layout sizes.
package org.jetbrains.anko

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Both layouts are empty subclasses here, unlike Anko's, which add lparams helpers for their
 * children.
 */
open class _FrameLayout(ctx: Context) : FrameLayout(ctx)

open class _LinearLayout(ctx: Context) : LinearLayout(ctx)

object `$$Anko$Factories$Sdk27ViewGroup` {
    val FRAME_LAYOUT = { ctx: Context -> _FrameLayout(ctx) }
    val LINEAR_LAYOUT = { ctx: Context -> _LinearLayout(ctx) }
}

object `$$Anko$Factories$Sdk27View` {
    val IMAGE_VIEW = { ctx: Context -> ImageView(ctx) }
    val PROGRESS_BAR = { ctx: Context -> ProgressBar(ctx) }
    val TEXT_VIEW = { ctx: Context -> TextView(ctx) }
}
