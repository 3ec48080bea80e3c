package com.telvinor.android.repositories.locationhistory

import androidx.lifecycle.LiveData
import com.telvinor.android.repositories.location.model.LocationHistoryNominatim

/** The locations the user searched restaurants from, oldest first. */
interface LocationHistoryRepository {
    val all: LiveData<List<LocationHistoryNominatim>>

    /** Saves these locations over the stored ones with the same address. */
    suspend fun updateAll(locations: List<LocationHistoryNominatim>)

    /** Stores a location; its row id, or null when it could not be stored. */
    suspend fun add(location: LocationHistoryNominatim): Long?
}
