/*
 * Maps each row from the DAO's getAll into a LegacyLocationHistoryEntry, copying the fields one to
 * one in the same order. deleteAll empties the rows through the same DAO.
 */
package locationhistory

import com.telvinor.android.repositories.database.searchhistory.LocationHistoryDatabase

/**
 * The older order flow's search locations, read from its database.
 */
class LegacyLocationHistoryRepositoryImpl(private val database: LocationHistoryDatabase) : LegacyLocationHistoryRepository {
    override suspend fun getAll(): List<LegacyLocationHistoryEntry> = database.locationHistoryDao().getAll().map {
        LegacyLocationHistoryEntry(
            it.formattedAddress, it.countryIsoCode, it.latitude, it.longitude, it.postcode, it.street, it.houseNumber,
            it.timestamp,
        )
    }

    override suspend fun deleteAll() = database.locationHistoryDao().deleteAll()
}
