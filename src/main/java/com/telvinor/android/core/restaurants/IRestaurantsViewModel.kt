package com.telvinor.android.core.restaurants

import androidx.lifecycle.LiveData
import com.telvinor.android.core.IRxViewModel
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.Cuisine
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.enums.SortingValue
import com.telvinor.android.repositories.restaurant.model.RestaurantList
import com.telvinor.android.repositories.service.EmergencyMessage
import com.telvinor.android.repositories.service.RequestError

/**
 * Contract for the restaurant list screen: backend results, a filtered view of them, and the
 * cuisine, sorting and order mode filters that produce it. Observers get read-only LiveData, and
 * filters change only through the update and reset methods.
 */
interface IRestaurantsViewModel : IRxViewModel {

    /**
     * Current [Country] in use
     */
    val currentCountry: LiveData<Country>

    /**
     * List of restaurants as requested from the backend
     */
    val restaurants: LiveData<RestaurantList>

    /**
     * List of restaurants with active filters applied
     */
    val filteredRestaurants: LiveData<RestaurantList>

    /**
     * Indicates that requesting restaurants from the backend is in progress
     */
    val isLoading: LiveData<Boolean>

    /**
     * Indicates that an error occurred while requesting restaurants from the backend
     */
    val requestError: LiveData<RequestError>

    /**
     * Indicates whether the restaurants request was impacted by an emergency message
     */
    val emergencyMessage: LiveData<EmergencyMessage>

    /**
     * Indicates that a certain filter is active
     */
    val cuisineFilter: LiveData<Cuisine>

    /**
     * Indicates that a certain filter is active
     */
    val sortingValue: LiveData<SortingValue>

    /**
     * Indicates that a certain filter is active
     */
    val orderMode: LiveData<OrderMode>

    /**
     * Indicates what visualization should be shown based on the current state.
     */
    val emptyState: LiveData<EmptyState>

    /**
     * Reset all currently applied filters to their default state.
     */
    fun resetFilters()

    /**
     * Apply a cuisine filter by given [Cuisine]
     */
    fun updateCuisineFilter(cuisine: Cuisine)

    /**
     * Apply an order mode filter by given [OrderMode]
     */
    fun updateOrderMode(orderMode: OrderMode)

    /**
     * Apply a sorting value filter by given [SortingValue]
     */
    fun updateSortingValue(sortingValue: SortingValue)

    /**
     * Keeps apart a missing location, a request with no results and filters that exclude every
     * restaurant; NONE means no empty-state view applies.
     */
    enum class EmptyState { NONE, NO_LOCATION, NO_REQUEST_RESULTS, NO_FILTER_RESULTS }
}
