/*
 * Gson writes these properties as the JSON body of each ApiService call, one class per endpoint.
 * Every property is nullable and defaults to null, so callers set only what they know. Gson's
 * default settings leave null properties out of the body.
 */
package com.tw.quatalix.Model

// Request bodies the app posts to its backend (Gson-serialised). The id triple of most requests
// is (uId, deviceId, userId), in the order the callers pass them.

data class P_version(var deviceId: String? = null, var deviceOS: String? = null, var osVersion: String? = null)

data class P_pushtoken(var deviceId: String? = null, var appKey: String? = null, var deviceOS: String? = null, var pushToken: String? = null)

data class P_login(var deviceId: String? = null, var appKey: String? = null, var socialId: String? = null)

/**
 * The triple-only requests (logout, treasure, goGame, tranRec, storedValueRec, lottery) all take
 * the same three ids in the same order.
 */
data class P_logout(var uId: String? = null, var deviceId: String? = null, var userId: String? = null)

data class P_getAPIToken(var deviceId: String? = null, var appKey: String? = null, var loginKey: String? = null, var subNo: String? = null)

data class P_myInfo(var uId: String? = null, var deviceId: String? = null, var userId: String? = null, var type: String? = null)

/**
 * Positional callers pass twelve values in this order. gUserId comes last, after deviceOS, so
 * named arguments are the surer form.
 */
data class P_saveMyInfo(
    var uId: String? = null, var deviceId: String? = null, var userId: String? = null,
    var name: String? = null, var gender: String? = null, var birth: String? = null, var msisdn: String? = null,
    var address: String? = null, var email: String? = null, var image: String? = null, var deviceOS: String? = null,
    var gUserId: String? = null
)

data class P_saveGUid(var uId: String? = null, var deviceId: String? = null, var userId: String? = null, var gUserId: String? = null)

/**
 * Same four device properties as P_registry. P_youtubeList adds type after them.
 */
data class P_home(var deviceId: String? = null, var deviceOS: String? = null, var osVersion: String? = null, var appVersion: String? = null)

data class P_registry(var deviceId: String? = null, var deviceOS: String? = null, var osVersion: String? = null, var appVersion: String? = null)

data class P_youtubeList(
    var deviceId: String? = null, var deviceOS: String? = null, var osVersion: String? = null,
    var appVersion: String? = null, var type: String? = null
)

data class P_treasure(var uId: String? = null, var deviceId: String? = null, var userId: String? = null)

data class P_goGame(var uId: String? = null, var deviceId: String? = null, var userId: String? = null)

/**
 * The order differs from the id triple: deviceOS sits between deviceId and userId.
 */
data class P_purchases(var uId: String? = null, var deviceId: String? = null, var deviceOS: String? = null, var userId: String? = null)

/**
 * Here userId comes second and deviceId third, unlike the triple. A positional call written in the
 * triple's order swaps the two ids.
 */
data class P_checkPayment(
    var uId: String? = null, var userId: String? = null, var deviceId: String? = null, var deviceOS: String? = null,
    var purchaseToken: String? = null, var orderId: String? = null, var subNo: String? = null
)

data class P_tranRec(var uId: String? = null, var deviceId: String? = null, var userId: String? = null)

data class P_storedValueRec(var uId: String? = null, var deviceId: String? = null, var userId: String? = null)

data class P_lottery(var uId: String? = null, var deviceId: String? = null, var userId: String? = null)

/**
 * Same properties, in the same order, as P_querySignup. The two stay distinct types, so data-class
 * equality between them is always false.
 */
data class P_gameSignup(var uId: String? = null, var deviceId: String? = null, var userId: String? = null, var deviceOS: String? = null, var gameName: String? = null)

data class P_querySignup(var uId: String? = null, var deviceId: String? = null, var userId: String? = null, var deviceOS: String? = null, var gameName: String? = null)

data class P_gtDiscount(var uId: String? = null, var deviceId: String? = null, var userId: String? = null, var deviceOS: String? = null, var msisdn: String? = null)

data class P_hamipassMonthDiscount(var uId: String? = null, var deviceId: String? = null, var userId: String? = null, var deviceOS: String? = null, var subNo: String? = null)
