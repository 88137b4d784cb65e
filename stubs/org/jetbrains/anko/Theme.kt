// Stand-in for Anko (see AnkoContext.kt): theme attributes.
package org.jetbrains.anko

import android.content.Context
import android.util.TypedValue

/** The theme's value of the attribute. */
fun Context.attr(attribute: Int): TypedValue =
    TypedValue().also { theme.resolveAttribute(attribute, it, true) }
