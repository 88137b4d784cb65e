/*
 * Rows are matched by their parmName text, so changing a string leaves the rows already stored
 * under the old text unfound.
 */
package app.data.key

/** Keys of the CommonParm rows; parmName is the text stored in the ParmName column. */
enum class ParmKeys(val parmName: String) {
    AuthResult("AuthResult"),
    HamiPassL_OKday("HamiPassL_OKday"),
    HamiPassL_day("HamiPassL_day"),
    HamiPass_sum("HamiPass_sum"),
    UseInfo("UseInfo"),
    deviceId("deviceId"),
    login("login"),
    myInfo("myInfo"),
    version("version")
}
