/*
 * Event types sent over EventBus. EventControl constants only name which action is meant, while
 * LoingX, FullScreen and UseInfo carry a callback, a video id and the profile fields. All of those
 * data fields are nullable and start as null.
 */
package com.tw.quatalix.Model

/** EventBus signals between the pages, tabs and presenters. */
enum class EventControl {
    CallRegistry, CallgoGame, Callhome, CallmyInfo, CallyoutubeList,
    GoPageAll, GoPageHome, GoPageMember, GoPageNews, GoPageTogether,
    ShowAppContects, ShowAppDialog, ShowCapNews, ShowConfig, ShowDiffVersion, ShowVersionCheck,
    Tab2, Tab3, Tab4, UpLoginAuth
}

/** Sticky event: the action to run once the user has signed in. */
class LoingX(val acion: () -> Unit)

/** Asks the main page to play a video full screen. */
data class FullScreen(var youtubeID: String? = null)

/** Profile data kept on the device: name, e-mail and the picture as base64. */
data class UseInfo(var name: String? = null, var email: String? = null, var base64Image: String? = null)
