/*
 * Stateless helpers that Java and Kotlin callers share through @JvmStatic. ObjectBox queries read
 * the application's store, Gson turns JSON into objects, a StringBuilder chain appends a length
 * remainder, and Rx calls pass through unchanged.
 */
package app.data.util

import app.data.key.ParmKeys
import com.google.gson.Gson
import com.tw.quatalix.Application.MjApplication
import com.tw.quatalix.SQL.CommonParm
import io.objectbox.Property
import io.objectbox.query.QueryBuilder
import io.reactivex.rxjava3.core.Flowable
import org.reactivestreams.Subscriber

/** Helpers for the CommonParm store, the device-id digits and Rx subscriptions. */
object DbUtil {
    /** A query on the entity's box in the application's store. */
    @JvmStatic
    fun <T> queryBuilder(app: MjApplication.AppHolder, entity: Class<T>): QueryBuilder<T> =
        app.boxStore.boxFor(entity).query()

    /** The first row whose [column] holds the key's parmName, or null. */
    @JvmStatic
    fun findByKey(key: ParmKeys, query: QueryBuilder<CommonParm>, column: Property<CommonParm>): CommonParm? =
        query.equal(column, key.parmName).build().findFirst()

    /** Gson's reading of [json]; null for a null text. */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T = Gson().fromJson(json, type)

    /**
     * Starts the chain that appendLengthMod and appendLengthModAndBuild extend; for example, start
     * "id" gives a builder that holds "id".
     */
    @JvmStatic
    fun newStringBuilder(start: String): StringBuilder = StringBuilder().append(start)

    /** Appends the last digit of the text's length (length modulo [mod]). */
    @JvmStatic
    fun appendLengthMod(text: String, mod: Int, builder: StringBuilder): StringBuilder =
        builder.append(text.length % mod)

    /**
     * Appends text.length % mod and returns the builder's whole text, so a 12-character text with
     * mod 10 on a builder holding "id" yields "id2". A mod of 0 throws ArithmeticException.
     */
    @JvmStatic
    fun appendLengthModAndBuild(text: String, mod: Int, builder: StringBuilder): String =
        appendLengthMod(text, mod, builder).toString()

    /**
     * Returns the same subscriber it was given, so the caller keeps a typed handle that it can
     * dispose later.
     */
    @JvmStatic
    fun <T : Any, S : Subscriber<in T>> subscribeWith(source: Flowable<T>, subscriber: S): S =
        source.subscribeWith(subscriber)

    /** The pages' Hami Pass finish action (RxHelpers.refresh). */
    @JvmStatic fun refresh() = app.mvp.RxHelpers.refresh()
}
