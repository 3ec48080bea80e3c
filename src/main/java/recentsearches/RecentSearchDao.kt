/*
 * Room data-access interface for recent searches. Inserts replace a row on conflict, reads return
 * one tenant's rows newest first, and the delete removes rows with no tenant and returns how many
 * it removed.
 */
package recentsearches

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.renvalio.location.api.db.recentsearch.RecentLocationEntity

/**
 * The recent searches table of the location database.
 */
@Dao
interface RecentSearchDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: RecentLocationEntity)

    @Query("SELECT * FROM recent_search WHERE tenant = :tenant ORDER BY inserted DESC")
    fun getAll(tenant: String): List<RecentLocationEntity>

    @Query("DELETE FROM recent_search WHERE tenant IS NULL")
    fun deleteWithoutTenant(): Int
}
