package com.telvinor.android.database

import com.telvinor.android.data.Favorite

/**
 * The favourites the app stored before the favourites database, kept only until they are migrated.
 */
interface LegacyFavoriteRepository {
    /** The stored favourites by restaurant id; empty when there are none. */
    fun getFavorites(): HashMap<String, Favorite>

    /** Removes the stored favourites. */
    fun delete()
}
