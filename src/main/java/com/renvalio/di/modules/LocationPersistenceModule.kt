/*
 * Opens three Room databases as singletons: legacy location history, recent searches and pinned
 * consumer addresses. DAOs and repositories are exposed on top of them. Recent searches flow from
 * the database to the DAO, then to the repository, then to the manager, and a stub manager
 * replaces the real one under UI tests. Each database file has its own name, so their tables are
 * stored apart.
 */
package com.renvalio.di.modules

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import androidx.room.Room
import appconfig.CountryCode
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.location.api.db.pinnedconsumeraddress.PinnedConsumerAddressDatabase
import com.renvalio.location.api.db.recentsearch.LocationDatabase
import com.telvinor.android.repositories.database.searchhistory.LocationHistoryDatabase
import coroutines.CoroutineDispatchers
import locationhistory.LegacyLocationHistoryRepository
import locationhistory.LegacyLocationHistoryRepositoryImpl
import pinnedaddress.PinnedConsumerAddressDao
import recentsearches.RecentSearchDao
import recentsearch.RecentSearchManager
import searchmanagerimpl.RecentSearchManagerImpl
import searchrepository.RecentSearchRepository
import searchstub.StubRecentSearchManager

@Module
@InstallIn(SingletonComponent::class)
internal class LocationPersistenceModule {

    @Provides
    @Singleton
    fun providesLegacyLocationHistoryDatabase(application: Application): LocationHistoryDatabase {
        // allowMainThreadQueries lets callers query this database on the main thread, where Room
        // otherwise throws.
        return Room
            .databaseBuilder(
                application,
                LocationHistoryDatabase::class.java,
                "locationhistory.db"
            )
            .allowMainThreadQueries()
            .build()
    }

    @Provides
    @Singleton
    fun providesLegacyLocationHistoryRepository(
        database: LocationHistoryDatabase
    ): LegacyLocationHistoryRepository {
        return LegacyLocationHistoryRepositoryImpl(database)
    }

    @Provides
    @Singleton
    fun providesLocationDatabase(application: Application): LocationDatabase {
        // The chain covers every step from version 1 to version 10. For example, a stored version
        // 3 database runs 3To4 through 9To10, which is seven migrations. A version with no path
        // makes Room fail when it opens the database, because no destructive fallback is
        // configured.
        return Room
            .databaseBuilder(application, LocationDatabase::class.java, "je-location-db")
            .addMigrations(LocationDatabase.migration1To2)
            .addMigrations(LocationDatabase.migration2To3)
            .addMigrations(LocationDatabase.migration3To4)
            .addMigrations(LocationDatabase.migration4To5)
            .addMigrations(LocationDatabase.migration5To6)
            .addMigrations(LocationDatabase.migration6To7)
            .addMigrations(LocationDatabase.migration7To8)
            .addMigrations(LocationDatabase.migration8To9)
            .addMigrations(LocationDatabase.migration9To10)
            .build()
    }

    /**
     * The DAO comes from the singleton LocationDatabase, so every user of it shares the one
     * database instance.
     */
    @Provides
    @Singleton
    fun providesRecentSearchDao(locationDatabase: LocationDatabase): RecentSearchDao {
        return locationDatabase.recentSearchDao()
    }

    /**
     * The repository wraps only the DAO. The country code is added later, at the manager level.
     */
    @Provides
    @Singleton
    fun providesRecentSearchRepository(recentSearchDao: RecentSearchDao): RecentSearchRepository {
        return RecentSearchRepository(
            recentSearchDao
        )
    }

    @Provides
    @Singleton
    internal fun providesRecentSearchManager(
        recentSearchRepository: RecentSearchRepository,
        coroutineDispatchers: CoroutineDispatchers,
        appComponentConfig: AppComponentConfig,
        countryCode: CountryCode,
    ): RecentSearchManager {
        // The stub takes no dependencies. The real manager gets the repository, the dispatchers
        // and the country code.
        return if (appComponentConfig.isRunningUiTest) {
            StubRecentSearchManager()
        } else {
            RecentSearchManagerImpl(
                recentSearchRepository = recentSearchRepository,
                coroutineDispatchers = coroutineDispatchers,
                countryCode = countryCode
            )
        }
    }

    @Provides
    @Singleton
    fun providesPinnedCustomerAddressDao(
        database: PinnedConsumerAddressDatabase
    ): PinnedConsumerAddressDao {
        // This provider is declared before the database provider it needs. Dagger orders
        // construction by dependency, not by position in the module.
        return database.pinnedConsumerAddressDao()
    }

    @Provides
    @Singleton
    fun providesPinnedConsumerAddressDatabase(application: Application): PinnedConsumerAddressDatabase {
        // Only the 1-to-2 migration is registered for this file.
        return Room
            .databaseBuilder(
                application,
                PinnedConsumerAddressDatabase::class.java,
                "je-pinned-address-db"
            )
            .addMigrations(PinnedConsumerAddressDatabase.migration1To2)
            .build()
    }
}
