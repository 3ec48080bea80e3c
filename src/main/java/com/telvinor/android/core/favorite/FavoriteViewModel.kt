/*
 * Reads all favourites once, on the IO dispatcher, as soon as the view model is built, and
 * publishes them through favorites. Nothing reloads them, so later database changes appear only in
 * a new instance.
 */
package com.telvinor.android.core.favorite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.favorite.FavoriteRepositoryImpl
import com.telvinor.android.repositories.favorite.model.NewFavorite
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The favourites screen's view model: the user's favourite restaurants, read from the favourites database when it is made. */
class FavoriteViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val favoriteRepository: FavoriteRepositoryImpl
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Has no value until the first read finishes; postValue is needed because the read runs off
     * the main thread.
     */
    val favorites: LiveData<List<NewFavorite>> = MutableLiveData()

    init {
        launch(dispatchers.io) { favorites.mutable().postValue(favoriteRepository.getAll()) }
    }
}
