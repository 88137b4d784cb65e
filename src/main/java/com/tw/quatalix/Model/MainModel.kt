/*
 * Holds the main page's replies. myInfo, home and youtubeList are observable; versionData and
 * treasure are plain fields.
 */
package com.tw.quatalix.Model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The main page's data, shared by its tabs. */
class MainModel : ViewModel() {
    val myInfo = MutableLiveData<myInfo>()
    val home = MutableLiveData<home>()
    val youtubeList = MutableLiveData<youtubeList>()
    var versionData: version? = null
    var treasure: treasure? = null

    /**
     * postValue may be called from any thread, and observers get the value on the main thread. If
     * several posts come first, only the last is delivered.
     */
    fun setMyInfo(info: myInfo?) { myInfo.postValue(info) }

    fun setHome(data: home?) { home.postValue(data) }

    fun setYoutubeList(list: youtubeList?) { youtubeList.postValue(list) }
}
