/*
 * Implements the recent-search DAO by hand on a Room database. Insert and delete each run one SQL
 * statement inside a transaction on the writable database. getAll runs a query and maps each
 * cursor row to an entity through the private cursor helpers.
 */
package recentsearches

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.renvalio.location.api.db.recentsearch.RecentLocationEntity

/**
 * The location database's implementation of [RecentSearchDao], running the SQL its annotations give.
 */
class RecentSearchDao_Impl(private val database: RoomDatabase) : RecentSearchDao {

    override fun insert(entity: RecentLocationEntity) = database.runInTransaction {
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO recent_search (street, street_number, city, postcode, latitude, longitude, " +
                "admin_area, inserted, address_line1, address_line2, address_line3, address_type, tenant, " +
                "is_approximate, last_used_delivery_address_id, accuracy, external_address_id) " +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            with(entity) {
                // The arguments bind to the column list above by position, so both must keep the
                // same order. The Boolean isApproximate is stored as 1 or 0 because SQLite has no
                // boolean type.
                arrayOf<Any?>(
                    street, streetNumber, city, postcode, latitude, longitude, adminArea, inserted, addressLine1,
                    addressLine2, addressLine3, addressType, tenant, if (isApproximate) 1 else 0,
                    lastUsedDeliveryAddressId, accuracy, externalAddressId,
                )
            },
        )
    }

    /**
     * The tenant is bound as a parameter, so only rows equal to it match and rows whose tenant is
     * NULL never appear; the sequence ends when moveToNext returns false, and use closes the
     * cursor even if mapping throws.
     */
    override fun getAll(tenant: String): List<RecentLocationEntity> =
        database.query(SimpleSQLiteQuery("SELECT * FROM recent_search WHERE tenant = ? ORDER BY inserted DESC", arrayOf(tenant)))
            .use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.toEntity() else null }.toList() }

    override fun deleteWithoutTenant(): Int = database.runInTransaction<Int> {
        // delete returns the number of rows removed, which becomes the method's result; it is zero
        // when every row has a tenant.
        database.openHelper.writableDatabase.delete("recent_search", "tenant IS NULL", null)
    }

    /**
     * Columns are looked up by name with getColumnIndexOrThrow, so a missing column throws
     * IllegalArgumentException; accuracy is read as a Long and narrowed to Int.
     */
    private fun Cursor.toEntity() = RecentLocationEntity(
        street = string("street"), streetNumber = string("street_number"), city = string("city"),
        postcode = string("postcode"), latitude = getDouble(getColumnIndexOrThrow("latitude")),
        longitude = getDouble(getColumnIndexOrThrow("longitude")), adminArea = string("admin_area"),
        inserted = long("inserted"), addressLine1 = string("address_line1"), addressLine2 = string("address_line2"),
        addressLine3 = string("address_line3"), addressType = string("address_type"),
        tenant = getString(getColumnIndexOrThrow("tenant")), isApproximate = long("is_approximate") != 0L,
        lastUsedDeliveryAddressId = long("last_used_delivery_address_id"), accuracy = long("accuracy").toInt(),
        externalAddressId = string("external_address_id"),
    )

    private fun Cursor.string(column: String): String = getString(getColumnIndexOrThrow(column))

    private fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
