/*
 * Fetches the restaurant list for a location, then enriches every item in one pass before wrapping
 * it. execute checks for a country before any request is made, so a missing country never reaches
 * the repository. After a successful response it gathers four inputs: the favourite ids (read on
 * the IO dispatcher), the force toggle, the remote dine-in distance and the last known device
 * location. It then maps each item through withDineIn, builds the RestaurantList and attaches the
 * country's cuisines. Nothing is kept between calls, so each execute reads fresh favourites, flags
 * and location.
 */
package com.telvinor.android.core.restaurantlist.usecase

import android.location.Location
import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.domain.constants.DomainConstants
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.localfeaturetoggle.FeatureFlag
import com.telvinor.android.localfeaturetoggle.FeatureFlagClient
import com.telvinor.android.optimizely.feature.DineIn
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.favorite.FavoriteRepository
import com.telvinor.android.repositories.location.model.RestaurantListLocation
import com.telvinor.android.repositories.prefilladdress.repository.PrefillAddressRepository
import com.telvinor.android.repositories.restaurant.RestaurantListRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantListParameters
import com.telvinor.android.repositories.restaurant.model.RestaurantList
import com.telvinor.android.repositories.restaurant.model.RestaurantListItem
import com.telvinor.android.repositories.restaurant.model.toRestaurantList
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.userlocation.UserLocationProvider
import com.telvinor.android.throwable.NoCountrySelectedException
import com.telvinor.android.util.Result
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The restaurants that serve a location in the current country and language: the user's
 * favourites marked, the country's cuisines named, and, for restaurants that offer dine-in (all of
 * them with the local toggle), the device's distance and whether it lies within the country's
 * dine-in distance. A failed request is an error carrying the [RequestError].
 */
class GetRestaurantList @Inject constructor(
    private val configRepository: ConfigRepository,
    private val restaurantListRepository: RestaurantListRepository,
    private val favoriteRepository: FavoriteRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val prefillAddressRepository: PrefillAddressRepository,
    private val featureFlagClient: FeatureFlagClient,
    private val remoteFeatureManager: FeatureManager,
    private val locationProvider: UserLocationProvider,
    private val domainConstants: DomainConstants
) : ResultUseCase<GetRestaurantList.Params, RestaurantList>() {

    /**
     * cachePolicy defaults to a fresh CachePolicy() and is passed unchanged to the repository,
     * which decides whether cached data may be used.
     */
    data class Params(val location: RestaurantListLocation, val cachePolicy: CachePolicy = CachePolicy())

    override suspend fun execute(params: Params): Result<RestaurantList> {
        /**
         * With no country selected, the result is an error and no request is made.
         */
        val country = configRepository.country ?: return Result.Error(NoCountrySelectedException())
        val response = restaurantListRepository.get(
            RestaurantListParameters(params.location, country, configRepository.currentLanguage), params.cachePolicy
        )
        /**
         * A successful status with no body is treated as a failure.
         */
        val list = response.successBody
        if (!response.isSuccessful || list == null) {
            // The repository's own RequestError is preferred; otherwise one is built from the bare
            // status code.
            return Result.Error(response.requestError ?: RequestError(response.statusCode))
        }
        /**
         * Only favourites saved for the current country count, matched by ISO code; the ids go
         * into a set, so the per-item check in the map below is a hash lookup.
         */
        val favorites = withContext(Dispatchers.IO) { favoriteRepository.getAll() }.filter { it.country == country.isoCode }.map { it.id }.toSet()
        val forceDineIn = featureFlagClient.get(FeatureFlag.ForceDineInSupportedByAllRestaurants)
        /**
         * The remote variable is looked up per country, and the constant is used as the fallback
         * when no remote value is available; both are in metres.
         */
        val maxDistance = remoteFeatureManager.getVariable(DineIn(country.isoCode), domainConstants.dineInMaxDistanceMetresFallback).value
        /**
         * This can be null, for example with no fix yet, and withDineIn then skips the distance.
         */
        val userLocation = locationProvider.getLastSuccessfulLocation()
        return Result.Success(
            list.map { it.copy(isFavorite = it.id in favorites).withDineIn(forceDineIn, userLocation, maxDistance) }
                .toRestaurantList()
                .withCuisines(country.cuisines)
        )
    }

    /**
     * An item that neither supports dine-in nor is forced is returned unchanged. Without a device
     * location or restaurant coordinates, the item is only marked as supporting dine-in, and its
     * distance fields keep whatever the copy already held. Otherwise distanceTo gives float
     * metres, truncated by toInt and compared inclusively: with maxDistance 1500, 1500.7 m becomes
     * 1500 and is available, while 1501.2 m becomes 1501 and is not.
     */
    private fun RestaurantListItem.withDineIn(force: Boolean, userLocation: Location?, maxDistance: Int): RestaurantListItem {
        if (!(supportsDineIn || force)) return this
        val lat = address.latitude
        val lng = address.longitude
        if (userLocation == null || lat == null || lng == null) return copy(supportsDineIn = true)
        // The provider string only labels the Location object built to carry the restaurant's
        // coordinates for distanceTo.
        val distance = userLocation.distanceTo(Location("restaurant").apply { latitude = lat; longitude = lng }).toInt()
        return copy(
            supportsDineIn = true,
            dineInDistanceFromUserLocationMetres = distance,
            isAvailableForDineIn = distance <= maxDistance
        )
    }
}
