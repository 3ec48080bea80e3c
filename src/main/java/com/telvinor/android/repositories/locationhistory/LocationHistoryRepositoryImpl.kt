/*
 * Stores searched locations in a Room database and exposes them as LiveData that queries again
 * whenever the location_history table changes. Locations are converted to entities and back, with
 * a missing postcode, street or house number stored as an empty string.
 */
package com.telvinor.android.repositories.locationhistory

import androidx.lifecycle.LiveData
import com.telvinor.android.repositories.database.searchhistory.LocationHistoryDatabase
import com.telvinor.android.repositories.database.searchhistory.LocationHistoryEntity
import com.telvinor.android.repositories.location.model.LocationHistoryNominatim
import javax.inject.Inject

/** The location history in the order flow's database (locationhistory.db). */
class LocationHistoryRepositoryImpl @Inject constructor(private val database: LocationHistoryDatabase) : LocationHistoryRepository {
    private val dao get() = database.locationHistoryDao()

    /**
     * Created on first read; false asks Room to run the query outside a transaction.
     */
    override val all: LiveData<List<LocationHistoryNominatim>> by lazy {
        database.invalidationTracker.createLiveData(arrayOf("location_history"), false) { dao.getAll().map { it.toNominatim() } }
    }

    override suspend fun updateAll(locations: List<LocationHistoryNominatim>) = locations.forEach { dao.insert(it.toEntity()) }

    /**
     * A negative row id, as an insert that stored no row reports, becomes null.
     */
    override suspend fun add(location: LocationHistoryNominatim): Long? = dao.insert(location.toEntity()).takeIf { it >= 0 }

    private fun LocationHistoryEntity.toNominatim() = LocationHistoryNominatim(formattedAddress, countryIsoCode, latitude, longitude).also {
        it.postcode = postcode
        it.street = street
        it.houseNumber = houseNumber
        it.timestamp = timestamp
        it.deliveryAreaId = deliveryAreaId
    }

    /**
     * The round trip is lossy: a null postcode saved here reads back as an empty string, not null.
     */
    private fun LocationHistoryNominatim.toEntity() = LocationHistoryEntity(
        formattedAddress, countryIso, latitude, longitude, postcode.orEmpty(), street.orEmpty(), houseNumber.orEmpty(), timestamp, deliveryAreaId
    )
}
