package com.telvinor.android.repositories.favorite

import com.telvinor.android.repositories.favorite.model.NewFavorite

/** The user's favourite restaurants. */
interface FavoriteRepository {
    /** Stores these favourites over any with the same restaurant id. */
    suspend fun addAll(favorites: List<NewFavorite>)

    /** Every favourite, oldest first. */
    fun getAll(): List<NewFavorite>

    /** The favourite restaurant with this id, or null. */
    fun get(id: String): NewFavorite? = getAll().firstOrNull { it.id == id }
}
