/*
 * Backfills delivery area ids in saved location history, once, after the history first arrives.
 * startMigration subscribes a permanent observer to the repository's LiveData, and the first
 * emission runs migrateLocationHistory on the IO context. That job edits the entries in place,
 * writes the whole list back through updateAll and then removes the observer on the main context.
 * Until that removal finishes, further emissions launch further migration jobs. startMigration
 * must run first, because the job reads locationHistoryData when it unsubscribes.
 */
package com.telvinor.android.repositories.locationhistory.migration

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.location.model.LocationHistoryNominatim
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationHistoryDeliveryAreaMigration @Inject constructor(
    private val dispatchers: CoroutineContextProvider,
    private val repository: LocationHistoryRepository,
    private val countries: List<Country>
) : CoroutineScope {

    /**
     * Every coroutine launched here, including the migration job, starts on the IO context from
     * the provider.
     */
    override val coroutineContext: CoroutineContext get() = dispatchers.io

    /**
     * Assigned only by startMigration; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var locationHistoryData: LiveData<List<LocationHistoryNominatim>>

    internal val observer = Observer<List<LocationHistoryNominatim>> { locationHistory ->
        migrateLocationHistory(locationHistory)
    }

    fun startMigration() {
        locationHistoryData = repository.all

        // observeForever keeps the observer active without a lifecycle owner, so only the removal
        // at the end of the migration stops it.
        locationHistoryData.observeForever(observer)
    }

    // Fills in missing delivery area ids from the postcode for countries with parent postcodes,
    // saves the history and stops observing afterwards.
    fun migrateLocationHistory(locationHistory: List<LocationHistoryNominatim>): Job = launch {
        for (country in countries) {
            // Countries without a parent postcode pattern are skipped entirely, and an entry whose
            // country code matches none of the remaining countries is saved unchanged.
            if (country.parentPostcodeRegex != null) {
                for (locationHistoryNominatim in locationHistory) {
                    if (locationHistoryNominatim.countryIso == country.isoCode) {
                        // Both null and empty ids count as missing, so an id set by an earlier
                        // country with the same code is not overwritten.
                        if ((locationHistoryNominatim.deliveryAreaId == null) || locationHistoryNominatim.deliveryAreaId!!.isEmpty()) {
                            val postalCodeRegex = country.lenientPostcodeRegex
                            val postalCode = locationHistoryNominatim.postcode
                            if ((postalCodeRegex != null) && (postalCode != null)) {
                                // The postcode field keeps the saved value; the regex check
                                // tests that unconverted value.
                                val deliveryAreaId = country.postcodeToDeliveryAreaId(postalCode)

                                val match = postalCodeRegex.matches(postalCode)
                                if (match) {
                                    locationHistoryNominatim.deliveryAreaId = deliveryAreaId
                                } else {
                                    // With no match, the raw postcode becomes the delivery area
                                    // id.
                                    locationHistoryNominatim.deliveryAreaId = postalCode
                                }
                            }
                        }
                    }
                }
            }
        }
        // The full list is written back even when no entry changed or the list is empty.
        repository.updateAll(locationHistory)
        // LiveData observers are removed on the main thread, so the job switches context only
        // after the write has finished.
        withContext(dispatchers.main) {
            locationHistoryData.removeObserver(observer)
        }
    }
}
