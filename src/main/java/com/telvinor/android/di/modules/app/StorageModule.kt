/*
 * Opens Room databases under fixed file names and exposes DAOs taken from the application
 * database. Both DAO providers depend on the ApplicationDatabase provider, so they share that
 * single database object. The cache database is the only one built from TakeawayApplication
 * instead of the bound Context.
 */
package com.telvinor.android.di.modules.app

import android.content.Context

import androidx.room.Room

import com.telvinor.android.TakeawayApplication
import com.telvinor.android.repositories.database.ApplicationDatabase
import com.telvinor.android.repositories.database.TakeawayDatabase
import com.telvinor.android.repositories.database.favorite.FavoriteDatabase
import com.telvinor.android.repositories.database.searchhistory.LocationHistoryDatabase
import com.telvinor.android.repositories.dinein.dao.DineInOrderDao
import com.telvinor.android.repositories.order.dao.OrderDataDao

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * The Room databases of the order flow. Each named file is opened once per component.
 */
@Module
abstract class StorageModule {

    companion object {
        /**
         * Renaming a file makes Room create a new, empty database under the new name, and rows
         * already stored stay in the old file.
         */
        private const val CACHE_DATABASE = "takeaway_cache.db"
        private const val APPLICATION_DATABASE = "application.db"
        private const val FAVORITE_DATABASE = "favorites.db"
        private const val LOCATION_HISTORY_DATABASE = "locationhistory.db"

        @Provides
        @Singleton
        fun providesCacheDatabase(application: TakeawayApplication): TakeawayDatabase {
            return Room.databaseBuilder(application, TakeawayDatabase::class.java, CACHE_DATABASE).build()
        }

        /**
         * Built from the bound Context, which is the application, so the database is not tied to
         * any screen.
         */
        @Provides
        @Singleton
        fun providesApplicationDatabase(context: Context): ApplicationDatabase {
            return Room.databaseBuilder(context, ApplicationDatabase::class.java, APPLICATION_DATABASE).build()
        }

        @Provides
        @Singleton
        fun provideOrderDataDao(database: ApplicationDatabase): OrderDataDao {
            // Uses the same ApplicationDatabase instance as the dine-in DAO below, so both DAOs
            // work on one file.
            return database.orderDataDao()
        }

        @Provides
        @Singleton
        fun providesDineInOrderDao(database: ApplicationDatabase): DineInOrderDao {
            return database.dineInOrderDao()
        }

        /**
         * The same file the app's own location graph opens, so both read one history.
         */
        @Provides
        @Singleton
        fun providesLocationHistoryDatabase(context: Context): LocationHistoryDatabase {
            // allowMainThreadQueries turns off Room's check that throws when a query runs on the
            // main thread. The other databases here keep that check.
            return Room.databaseBuilder(context, LocationHistoryDatabase::class.java, LOCATION_HISTORY_DATABASE)
                .allowMainThreadQueries()
                .build()
        }

        @Provides
        @Singleton
        fun providesFavoriteDatabase(context: Context): FavoriteDatabase {
            return Room.databaseBuilder(context, FavoriteDatabase::class.java, FAVORITE_DATABASE).build()
        }
    }
}
