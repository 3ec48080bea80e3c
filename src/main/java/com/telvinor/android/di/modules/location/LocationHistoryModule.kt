/*
 * Binds the location history repository interface to its implementation as @Reusable, so instances
 * may be cached but are not guaranteed to be single.
 */
package com.telvinor.android.di.modules.location

import com.telvinor.android.repositories.locationhistory.LocationHistoryRepository
import com.telvinor.android.repositories.locationhistory.LocationHistoryRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
abstract class LocationHistoryModule {

    @Binds
    @Reusable
    abstract fun bindLocationHistoryRepository(repository: LocationHistoryRepositoryImpl): LocationHistoryRepository
}
