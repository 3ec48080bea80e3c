package com.renvalio.di.modules

import android.app.Application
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
import searchdao.RecentSearchDao
import searchmanager.RecentSearchManager
import searchmanagerimpl.RecentSearchManagerImpl
import searchrepository.RecentSearchRepository
import searchstub.StubRecentSearchManager

internal class LocationPersistenceModule {

    /**
     * Main-thread queries are allowed on this database only; Room otherwise throws when it is
     * queried on the main thread.
     */
    fun providesLegacyLocationHistoryDatabase(application: Application): LocationHistoryDatabase {
        return Room
            .databaseBuilder(
                application,
                LocationHistoryDatabase::class.java,
                "locationhistory.db"
            )
            .allowMainThreadQueries()
            .build()
    }

    fun providesLegacyLocationHistoryRepository(
        database: LocationHistoryDatabase
    ): LegacyLocationHistoryRepository {
        return LegacyLocationHistoryRepositoryImpl(database)
    }

    /**
     * Migrations cover each step from version 1 to 10; all must stay registered, since Room throws
     * on upgrade when a path is missing and no destructive fallback is set.
     */
    fun providesLocationDatabase(application: Application): LocationDatabase {
        return Room
            .databaseBuilder(application, LocationDatabase::class.java, "je-location-db")
            .addMigrations(LocationDatabase.getMigration1To2())
            .addMigrations(LocationDatabase.getMigration2To3())
            .addMigrations(LocationDatabase.getMigration3To4())
            .addMigrations(LocationDatabase.getMigration4To5())
            .addMigrations(LocationDatabase.getMigration5To6())
            .addMigrations(LocationDatabase.getMigration6To7())
            .addMigrations(LocationDatabase.getMigration7To8())
            .addMigrations(LocationDatabase.getMigration8To9())
            .addMigrations(LocationDatabase.getMigration9To10())
            .build()
    }

    /**
     * The Dao comes from LocationDatabase, so it reads the migrated je-location-db file.
     */
    fun providesRecentSearchDao(locationDatabase: LocationDatabase): RecentSearchDao {
        return locationDatabase.recentSearchDao()
    }

    fun providesRecentSearchRepository(recentSearchDao: RecentSearchDao): RecentSearchRepository {
        return RecentSearchRepository(
            recentSearchDao
        )
    }

    internal fun providesRecentSearchManager(
        recentSearchRepository: RecentSearchRepository,
        coroutineDispatchers: CoroutineDispatchers,
        appComponentConfig: AppComponentConfig,
        countryCode: CountryCode,
    ): RecentSearchManager {
        // UI tests get the stub manager, and the repository, dispatchers and country code go
        // unused.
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

    fun providesPinnedCustomerAddressDao(
        database: PinnedConsumerAddressDatabase
    ): PinnedConsumerAddressDao {
        return database.pinnedConsumerAddressDao()
    }

    /**
     * Only the 1-to-2 migration is registered; a higher schema version needs its own migration
     * added here or Room fails on upgrade.
     */
    fun providesPinnedConsumerAddressDatabase(application: Application): PinnedConsumerAddressDatabase {
        return Room
            .databaseBuilder(
                application,
                PinnedConsumerAddressDatabase::class.java,
                "je-pinned-address-db"
            )
            .addMigrations(PinnedConsumerAddressDatabase.MIGRATION_1_2)
            .build()
    }
}
