/*
 * Passes recent-search reads and writes straight to RecentSearchDao, with no caching or threading
 * of its own, so callers choose the dispatcher, as RecentSearchManagerImpl does with IO.
 */
package searchrepository

import com.renvalio.location.api.db.recentsearch.RecentLocationEntity
import recentsearches.RecentSearchDao

/**
 * The recent searches as stored in the location database.
 */
class RecentSearchRepository(private val recentSearchDao: RecentSearchDao) {
    fun add(entity: RecentLocationEntity) = recentSearchDao.insert(entity)

    fun getAll(tenant: String): List<RecentLocationEntity> = recentSearchDao.getAll(tenant)

    fun deleteWithoutTenant(): Int = recentSearchDao.deleteWithoutTenant()
}
