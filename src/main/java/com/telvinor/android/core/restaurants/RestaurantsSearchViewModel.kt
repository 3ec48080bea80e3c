/*
 * Holds a restaurant list handed in by a caller and republishes it as search result cards whenever
 * the list, the order mode or the query changes. setRestaurants stores the list with promotion
 * hidden, and the init block routes all three sources into searchResults through applyFilters.
 * That method filters by order mode, searches by query, attaches the country's cuisines and keeps
 * only restaurant cards. Nothing is published until both a list and an order mode have values.
 */
package com.telvinor.android.core.restaurants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.restaurantlist.RestaurantListCard
import com.telvinor.android.core.restaurantlist.toCardList
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.restaurant.model.RestaurantList
import com.telvinor.android.repositories.restaurant.model.toRestaurantList
import javax.inject.Inject

class RestaurantsSearchViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    val currentCountry: Country? = configRepository.country

    val allRestaurants: LiveData<RestaurantList> = MutableLiveData()

    val searchResults: LiveData<List<RestaurantListCard.Restaurant>> = MediatorLiveData()

    /**
     * Posting means the DELIVERY default is readable only after the main thread runs the posted
     * task.
     */
    val orderMode: LiveData<OrderMode> = MutableLiveData<OrderMode>().apply {
        postValue(OrderMode.DELIVERY)
    }

    val query: LiveData<String> = MutableLiveData()

    val fragmentVisible: LiveData<Boolean> = MutableLiveData()

    init {
        mediator(searchResults).apply {
            addSource(allRestaurants) { applyFilters() }
            addSource(orderMode) { applyFilters() }
            addSource(query) { applyFilters() }
        }
    }

    /**
     * Null when either the order mode or the list is unset, so applyFilters then publishes
     * nothing.
     */
    private fun getDefaultList() = orderMode.value?.let { allRestaurants.value?.filter(it) }

    fun setRestaurants(restaurants: RestaurantList) {
        allRestaurants.mutable()
            .postValue(
                restaurants
                    .map { it.withPromotedVisible(false) }
                    .toRestaurantList()
            )
    }

    /**
     * A null query searches with an empty string, and a missing country adds no cuisines.
     */
    private fun applyFilters() {
        val defaultList = getDefaultList()

        if (defaultList != null) {
            searchResults.mutable()
                .postValue(
                    defaultList
                        .search(query = query.value ?: "")
                        .withCuisines(currentCountry?.cuisines ?: emptyList())
                        .toCardList(country, language, orderMode.value ?: OrderMode.DELIVERY)
                        .filterIsInstance<RestaurantListCard.Restaurant>()
                )
        }
    }

    fun setFragmentVisible(visible: Boolean) {
        fragmentVisible.mutable()
            .postValue(visible)
    }

    fun resetFilters() {
        query.mutable().value = null
    }

    /**
     * setValue, unlike the postValue calls above, must run on the main thread.
     */
    fun setOrderMode(orderMode: OrderMode) {
        this.orderMode.mutable().value = orderMode
    }

    fun search(query: String) {
        this.query.mutable().value = query
    }
}
