/*
 * Gson fills these data classes from the reply text that the ApiService calls return. Every
 * property defaults to null, so each class has a no-argument constructor, and a key missing from
 * the JSON leaves its property null. Callers must check returnCode and each nested part before
 * use.
 */
package com.tw.quatalix.Model

import com.android.billingclient.api.SkuDetails

import com.google.gson.annotations.SerializedName

// Replies of the app's backend (Gson). Each reply carries returnCode / returnMsg beside its rtn* body.

data class version(var returnCode: String? = null, var rtnVersion: rtnVersion? = null)

/**
 * homeUrl is the prefix that DialogBox.AdvDialog puts before a popup's imageid. That dialog reads
 * this reply back from the JSON stored under ParmKeys.version.
 */
data class rtnVersion(
    var appKey: String? = null, var gversions: String? = null, var lastversion: String? = null,
    var upgradeversion: String? = null, var updateurl: String? = null, var homeUrl: String? = null,
    var serviceDesc: String? = null, var privacyDesc: String? = null, var gtapplyUrl: String? = null
)

data class login(var returnCode: String? = null, var rtnLogin: rtnLogin? = null)

data class rtnLogin(var userId: String? = null, var loginKey: String? = null)

data class logout(var returnCode: String? = null, var returnMsg: String? = null)

data class getAPIToken(var returnCode: String? = null, var rtnGetAPIToken: rtnGetAPIToken? = null)

data class rtnGetAPIToken(var token: String? = null)

data class myInfo(var returnCode: String? = null, var rtnMyInfo: rtnMyInfo? = null)

/**
 * accountValueList holds name and value string pairs, both nullable.
 */
data class rtnMyInfo(var user: user? = null, var accountValueList: List<accountValue>? = null)

data class user(
    var userId: String? = null, var gUserId: String? = null, var name: String? = null, var gender: String? = null,
    var birth: String? = null, var msisdn: String? = null, var email: String? = null
)

data class accountValue(var name: String? = null, var value: String? = null)

data class saveMyInfo(var returnCode: String? = null, var returnMsg: String? = null)

data class saveGUid(var returnCode: String? = null, var returnMsg: String? = null)

data class home(var returnCode: String? = null, var rtnHome: rtnHome? = null)

data class rtnHome(var miniBanner: List<miniBanner>? = null, var popup: List<popup>? = null)

data class miniBanner(var imageid: String? = null, var url: String? = null, var bannerDesc: String? = null)

data class popup(var imageid: String? = null, var userType: String? = null, var popupType: String? = null, var url: String? = null)

data class registry(var returnCode: String? = null, var rtnRegistry: rtnRegistry? = null)

data class rtnRegistry(@SerializedName("open") var `open`: String? = null, var desc: String? = null)

data class treasure(var returnCode: String? = null, var returnMsg: String? = null)

data class youtubeList(var returnCode: String? = null, var rtnYoutubeList: rtnYoutubeList? = null)

/**
 * Three separate lists of video id and title, each null when its key is missing.
 */
data class rtnYoutubeList(
    var newtop: ArrayList<youtube>? = null, var essence: ArrayList<youtube>? = null,
    var complete: ArrayList<youtube>? = null
)

data class youtube(var youtubeID: String? = null, var title: String? = null)

data class goGame(var returnCode: String? = null, var rtnGoGame: rtnGoGame? = null)

data class rtnGoGame(var goLoginGameUrl: String? = null)

data class purchases(var returnCode: String? = null, var rtnPurchases: rtnPurchases? = null)

data class rtnPurchases(var programVO: List<programVO>? = null)

/**
 * Only the five constructor properties take part in equals, hashCode, toString and copy.
 * skuDetails, declared in the body, is left out, so copy() returns an object whose skuDetails is
 * null.
 */
data class programVO(
    var productId: String? = null, var content: String? = null, var contentDesc: String? = null,
    var recommend: String? = null, var amount: String? = null
) {
    /** The billing client's details of this product, matched by productId; not sent or stored. */
    @Transient var skuDetails: SkuDetails? = null
}

data class checkPayment(var returnCode: String? = null, var returnMsg: String? = null)

data class tranRec(var returnCode: String? = null, var rtnTranRec: rtnTranRec? = null)

data class rtnTranRec(var tranRecs: List<record>? = null)

data class storedValueRec(var returnCode: String? = null, var rtnStoredValueRec: rtnStoredValueRec? = null)

data class rtnStoredValueRec(var storedValueRecs: List<record>? = null)

/**
 * Used by both the tranRec and storedValueRec lists. Date and amount are kept as strings; nothing
 * here parses them.
 */
data class record(var date: String? = null, var desc: String? = null, var amount: String? = null)

data class gameSignup(var returnCode: String? = null, var returnMsg: String? = null)

data class querySignup(var returnCode: String? = null, var rtnQuerySignup: rtnQuerySignup? = null)

data class rtnQuerySignup(var ifSignup: String? = null)

data class lottery(var returnCode: String? = null, var rtnLottery: rtnLottery? = null)

data class rtnLottery(var giftType: String? = null, var giftName: String? = null)

data class gtDiscount(var returnCode: String? = null, var rtnGtDiscount: rtnGtDiscount? = null)

data class rtnGtDiscount(var discountDesc: String? = null)

data class hamipassMonthDiscount(var returnCode: String? = null, var rtnHamipassMonthDiscount: rtnHamipassMonthDiscount? = null)

/**
 * This body has its own returnMsg, while the outer hamipassMonthDiscount reply has only
 * returnCode.
 */
data class rtnHamipassMonthDiscount(var returnMsg: String? = null, var discountDesc: String? = null)
