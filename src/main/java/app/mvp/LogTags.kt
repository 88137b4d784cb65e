package app.mvp

/** The app's log tag; MvpLog is the same object under the name the presenters use. */
object LogTags {
    @JvmStatic
    fun tag(): String = "quatalix"
}

typealias MvpLog = LogTags
