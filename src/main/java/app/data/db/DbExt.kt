/*
 * Kotlin entry points that pass their arguments unchanged to DbUtil, so query building, key lookup
 * and JSON reading behave exactly as they do there.
 */
package app.data.db

import app.data.key.ParmKeys
import app.data.util.DbUtil
import com.tw.quatalix.Application.MjApplication
import com.tw.quatalix.SQL.CommonParm
import io.objectbox.Property
import io.objectbox.query.QueryBuilder

/** DbUtil's query, lookup and JSON helpers under the names the Kotlin presenters import. */
fun <T> MjApplication.AppHolder.queryBuilder(entity: Class<T>): QueryBuilder<T> = DbUtil.queryBuilder(this, entity)

/**
 * The equal condition is added to the caller's own builder.
 */
fun findBy(key: ParmKeys, query: QueryBuilder<CommonParm>, column: Property<CommonParm>): CommonParm? =
    DbUtil.findByKey(key, query, column)

fun <T> String?.toObject(type: Class<T>): T = DbUtil.fromJson(this, type)
