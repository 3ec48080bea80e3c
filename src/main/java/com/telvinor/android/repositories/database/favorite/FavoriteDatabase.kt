/*
 * Declares the Room database for favourite restaurants: one entity, schema version 1, with
 * FavoriteDao as its only access to the table.
 */
package com.telvinor.android.repositories.database.favorite

import androidx.room.Database
import androidx.room.RoomDatabase
import com.telvinor.android.repositories.favorite.model.NewFavorite

/** The user's favourite restaurants (favorites.db). */
@Database(entities = [NewFavorite::class], exportSchema = false, version = 1)
abstract class FavoriteDatabase : RoomDatabase() {
    abstract fun favoriteDao(): FavoriteDao
}
