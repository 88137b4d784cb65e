/*
 * Keeps named settings as CommonParm rows in an ObjectBox box, matched on the ParmName property.
 * Reads fetch one row by key and return its text or pass it to DbUtil.fromJson. Writes fetch the
 * same row and either update it or insert a new one, with Gson encoding objects. Bulk helpers
 * blank, delete or wipe rows.
 */
package app.data.key

import app.data.util.DbUtil
import com.google.gson.Gson
import com.tw.quatalix.Application.MjApplication
import com.tw.quatalix.SQL.CommonParm

inline fun <T> getParmJson(key: ParmKeys, type: Class<T>): T {
    val dbWrapper = DbUtil.queryBuilder(MjApplication, CommonParm::class.java)
    val data = DbUtil.findByKey(key, dbWrapper, CommonParmEntityInfo.ParmName)
    return DbUtil.fromJson(data?.parmValue, type)
}

inline fun getParmValue(key: ParmKeys): String? {
    val dbWrapper = DbUtil.queryBuilder(MjApplication, CommonParm::class.java)
    val data = DbUtil.findByKey(key, dbWrapper, CommonParmEntityInfo.ParmName)
    return data?.parmValue
}

inline fun setParmJson(key: ParmKeys, value: Any) {
    val dbWrapper = MjApplication.boxStore.boxFor(CommonParm::class.java)
    val data = DbUtil.findByKey(key, dbWrapper.query(), CommonParmEntityInfo.ParmName)
    // An id of 0 makes ObjectBox's put insert a new row. A found row keeps its id, so put
    // overwrites it.
    if(data == null) {
        CommonParm(
            0,
            key.parmName.toString(),
            Gson().toJson(value)
        ).let { dbWrapper.put(it) }
    }
    else {
        data.parmValue = Gson().toJson(value)
        dbWrapper.put(data)
    }
}
inline fun setParmValue(key: ParmKeys, value: String) {
    val dbWrapper = MjApplication.boxStore.boxFor(CommonParm::class.java)
    val data = DbUtil.findByKey(key, dbWrapper.query(), CommonParmEntityInfo.ParmName)
    if(data == null) {
        CommonParm(
            0,
            key.parmName.toString(),
            value
        ).let { dbWrapper.put(it) }
    }
    else {
        data.parmValue = value
        dbWrapper.put(data)
    }
}
// Blanks the stored values of the given keys
inline fun resetParms(keys: Array<ParmKeys>) {
    val dbWrapper = MjApplication.boxStore.boxFor(CommonParm::class.java)
    // One query selects the rows whose name is among the keys. Keys that have no row are skipped,
    // not created.
    dbWrapper.query()
        .`in`(CommonParmEntityInfo.ParmName, keys.map { it.parmName }.toTypedArray())
        .build()
        .find()
        .map {
        it.parmValue = ""
        it
        }
        .let { dbWrapper.put(it) }
}
/**
 * Removes the matching rows entirely, while resetParms keeps them.
 */
inline fun deleteParms(keys: Array<ParmKeys>) {
    val dbWrapper = MjApplication.boxStore.boxFor(CommonParm::class.java)
    dbWrapper.query()
        .`in`(CommonParmEntityInfo.ParmName, keys.map { it.parmName }.toTypedArray())
        .build()
        .remove()
}
/**
 * Deletes every row in the box, whatever its name.
 */
inline fun clearParms() {
    MjApplication.boxStore.boxFor(CommonParm::class.java).removeAll()
}
