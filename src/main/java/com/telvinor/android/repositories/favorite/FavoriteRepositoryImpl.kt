/*
 * Passes favourites to and from the favourites DAO, asking the database for its DAO on each call.
 * getAll does not suspend, so it runs on the caller's thread.
 */
package com.telvinor.android.repositories.favorite

import com.telvinor.android.repositories.database.favorite.FavoriteDatabase
import com.telvinor.android.repositories.favorite.model.NewFavorite
import javax.inject.Inject

/** The favourites in their database (favorites.db). */
class FavoriteRepositoryImpl @Inject constructor(private val favoriteDatabase: FavoriteDatabase) : FavoriteRepository {
    override suspend fun addAll(favorites: List<NewFavorite>) = favoriteDatabase.favoriteDao().insertAll(favorites)

    override fun getAll(): List<NewFavorite> = favoriteDatabase.favoriteDao().getAll()
}
