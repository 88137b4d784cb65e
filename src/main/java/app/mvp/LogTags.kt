/*
 * Returns the same fixed log tag on every call.
 */
package app.mvp

/** The app's log tag. */
object LogTags {
    @JvmStatic
    fun tag(): String = "quatalix"
}
