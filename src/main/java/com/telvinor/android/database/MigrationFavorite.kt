/*
 * Moves favorites from the serialized legacy store into FavoriteRepository on the IO dispatcher.
 * startMigration reads the legacy map, drops polygon-only entries without coordinates, converts
 * the rest with toNew and adds them in one call, then deletes the legacy file. The file is deleted
 * only if reading, filtering and adding finished without throwing.
 */
package com.telvinor.android.database

import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.data.Favorite
import com.telvinor.android.repositories.config.country.internalCountryCodeIsPolygonOnly
import com.telvinor.android.repositories.favorite.FavoriteRepository
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MigrationFavorite @Inject constructor(
    private val dispatchers: CoroutineContextProvider,
    private val favoriteRepository: FavoriteRepository,
    private val legacyFavoriteRepository: LegacyFavoriteRepository,
) : CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = dispatchers.io

    fun startMigration() {
        launch(dispatchers.io) {
            try {
                val oldFavorites: HashMap<String, Favorite> =
                    legacyFavoriteRepository.getFavorites()
                // Removes through the map's iterator, so oldFavorites itself shrinks and the
                // emptiness check and mapping below see only the kept entries.
                removeInvalidFavorites(oldFavorites.iterator())
                if (oldFavorites.isNotEmpty()) {
                    val newFavorites = oldFavorites.values.map {
                        it.toNew()
                    }
                    favoriteRepository.addAll(newFavorites)
                }
            } catch (throwable: Throwable) {
                TakeawayLog.log(throwable)
                // Skips the delete, so the legacy file stays for a later run.
                return@launch
            }
            try {
                // getFavorites returns an empty map for an unreadable file, so such a file is
                // deleted here with nothing migrated.
                legacyFavoriteRepository.delete()
            } catch (throwable: Throwable) {
                TakeawayLog.log(throwable)
            }
        }
    }

    // Drops favorites of polygon-only countries that have no coordinates
    private fun removeInvalidFavorites(favoritesMap: MutableIterator<MutableMap.MutableEntry<String, Favorite>>) {
        var favorite: Favorite
        while (favoritesMap.hasNext()) {
            favorite = favoritesMap.next().value
            if (favorite.country.internalCountryCodeIsPolygonOnly()) {
                // Both must be exactly 0.0: a favorite at lat 0.0, lng 5.0 is kept.
                if (favorite.latitude == 0.0 && favorite.longitude == 0.0) {
                    favoritesMap.remove()
                }
            }
        }
    }
}
