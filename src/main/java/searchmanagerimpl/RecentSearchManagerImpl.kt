/*
 * Saves recent location searches through RecentSearchRepository, running each database call on the
 * IO dispatcher so callers may suspend from the main thread. addLegacySearch converts an old
 * location-history entry into a RecentLocationEntity, and deleteSearchesWithoutTenant removes rows
 * stored without a tenant.
 */
package searchmanagerimpl

import appconfig.CountryCode
import com.renvalio.location.api.db.recentsearch.RecentLocationEntity
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext
import locationhistory.LegacyLocationHistoryEntry
import recentsearch.RecentSearchManager
import searchrepository.RecentSearchRepository

/**
 * Recent searches kept in the location database, each under its country's tenant.
 */
class RecentSearchManagerImpl(
    private val recentSearchRepository: RecentSearchRepository,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val countryCode: CountryCode,
) : RecentSearchManager {

    override suspend fun addLegacySearch(entry: LegacyLocationHistoryEntry) = withContext(coroutineDispatchers.io) {
        // Fields the legacy entry lacks (city, admin area, second and third address lines) are
        // stored blank; an empty country ISO code falls back to this app's country, such as UK, so
        // the row still gets a tenant.
        recentSearchRepository.add(
            RecentLocationEntity(
                street = entry.street, streetNumber = entry.houseNumber, city = "", postcode = entry.postcode,
                latitude = entry.latitude, longitude = entry.longitude, adminArea = "", inserted = entry.timestamp,
                addressLine1 = entry.formattedAddress, addressLine2 = "", addressLine3 = "", addressType = LEGACY_TYPE,
                tenant = entry.countryIsoCode.ifEmpty { countryCode.name },
            ),
        )
    }

    override suspend fun deleteSearchesWithoutTenant() {
        withContext(coroutineDispatchers.io) { recentSearchRepository.deleteWithoutTenant() }
    }

    private companion object {
        /**
         * Address type written on every entry converted from the legacy history.
         */
        const val LEGACY_TYPE = "Google places"
    }
}
