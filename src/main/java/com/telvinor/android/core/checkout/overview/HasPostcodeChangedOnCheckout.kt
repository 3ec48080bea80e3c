/*
 * Works out whether a postcode entered at checkout moves the order into a different delivery area
 * of the current restaurant, and if so how delivery cost and minimum order value change. execute
 * loads the country, the restaurant and the selected location, and returns Result.Error as soon as
 * any of them is missing. It then maps the new postcode and the current location to delivery area
 * ids. Equal ids give Unchanged. Otherwise the restaurant's delivery details for the new area are
 * compared with those for the current location by the two private calculators, and each calculator
 * yields null when its value stays the same.
 */
package com.telvinor.android.core.checkout.overview

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.core.cart.CartTools
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.country.getCountry
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.repositories.restaurant.datasources.RestaurantResponse
import com.telvinor.android.util.Result
import java.math.BigDecimal
import javax.inject.Inject

class HasPostcodeChangedOnCheckout @Inject constructor(
    val selectedLocationRepository: SelectedLocationRepository,
    val restaurantRepository: RestaurantRepository,
    val countryRepository: CountryRepository,
    val languageRepository: LanguageRepository
) : ResultUseCase<HasPostcodeChangedOnCheckout.Parameters, PostcodeStatus>() {

    override suspend fun execute(params: Parameters): Result<PostcodeStatus> {

        //load current restaurant
        val country = countryRepository.getCountry() ?: return Result.Error("no country")
        // The restaurant is requested by id together with the current language, so both form the
        // lookup key.
        val restaurantParameters = RestaurantParameters(params.restaurantId, languageRepository.getCurrentLanguage())
        val cachePolicy = CachePolicy(CachePolicy.Type.ALWAYS)
        val result = restaurantRepository.get(restaurantParameters, cachePolicy)
        // A null success body or a response without a restaurant ends the use case with an error
        // before the location is read.
        val restaurant = (result.successBody as RestaurantResponse?)?.restaurant ?: return Result.Error("no restaurant")
        //if selected location does not exist, we cannot verify a zone change.
        val currentLocation = selectedLocationRepository.getSelectedLocation() ?: return Result.Error("no location selected")
        //compare the delivery area of the given postcode with the current selected location
        val movementID = country.postcodeToDeliveryAreaId(params.postcode)
        // A Subarea is compared through its parent area id, so moving between subareas of the same
        // parent counts as Unchanged. Any other location has its deliveryAreaId run through the
        // same postcode mapping as the new postcode, so both sides of the comparison are in the
        // same form.
        val oldDeliveryAreaId = if (currentLocation is SelectedLocation.Subarea) {
            currentLocation.parentDeliveryAreaId
        } else {
            country.postcodeToDeliveryAreaId(currentLocation.deliveryAreaId)
        }

        // For example, if both sides map to the same area id, the result is Unchanged and no
        // delivery details are looked up.
        if (movementID == oldDeliveryAreaId) {
            return Result.Success(PostcodeStatus.Unchanged)
        }
        //get delivery details based on postal code
        val newLocation = SelectedLocation.Postcode(movementID, currentLocation.latitude, currentLocation.longitude, currentLocation.description, currentLocation.googlePlaceReference)

        // The new location keeps the coordinates, description and place reference of the current
        // one and replaces only the area id. Its details may be null when the restaurant does not
        // deliver there. Missing details for the current location are an error, because there
        // would be nothing to compare against.
        val newDeliveryDetails = restaurant.getDeliveryDetails(newLocation)
        val oldDeliveryDetails = restaurant.getDeliveryDetails(currentLocation) ?: return Result.Error("no delivery details found from selected location")
        //if restaurant is not deliverable to new postcode, then new delivery details will be null. We still need to create the result

        if (newDeliveryDetails == null) return Result.Success(PostcodeStatus.Changed(params.postcode, false))

        //calculate the difference between mov points
        val minimumOrderValueChange = calculateMovChange(params.orderSubTotal, oldDeliveryDetails, newDeliveryDetails)
        // calculate deliveryCost change
        val deliveryCostChange = calculateDeliveryCostChange(params.orderSubTotal, oldDeliveryDetails, newDeliveryDetails)
        // Either change may be null, so a Changed result with both null means the area differs but
        // the costs do not.
        return Result.Success(
            PostcodeStatus.Changed(
                params.postcode,
                true,
                deliveryCostChange,
                minimumOrderValueChange
            )
        )
    }

    /**
     * Each cost is looked up from that area's cost ranges at the same subtotal, and a subtotal
     * with no matching range counts as zero. compareTo ignores scale, so 2.5 against 2.50 is no
     * change. With old 2.50 and new 3.00, the result is DeliveryCostChange(2.50, 3.00).
     */
    private fun calculateDeliveryCostChange(orderSubTotal: BigDecimal, oldDeliveryDetails: DeliveryDetails, newDeliveryDetails: DeliveryDetails): PostcodeStatus.Changed.DeliveryCostChange? {
        val oldDeliveryCost =
            CartTools.calculateDeliveryCost(oldDeliveryDetails.deliveryCostRanges, orderSubTotal)?.deliveryCost ?: BigDecimal.ZERO
        val newDeliveryCost =
            CartTools.calculateDeliveryCost(newDeliveryDetails.deliveryCostRanges, orderSubTotal)?.deliveryCost ?: BigDecimal.ZERO

        if (oldDeliveryCost.compareTo(newDeliveryCost) != 0) {
            return PostcodeStatus.Changed.DeliveryCostChange(oldDeliveryCost, newDeliveryCost)
        }
        return null
    }

    /**
     * Calculate the change of Minimum order value between the "local" address and the args address
     * If the minimum order costs for the two locations are the same there is no change
     */
    private fun calculateMovChange(orderSubTotal: BigDecimal, oldDeliveryDetails: DeliveryDetails, newDeliveryDetails: DeliveryDetails): PostcodeStatus.Changed.MinimumOrderValueChange? {
        val oldMinimumOrderCost = oldDeliveryDetails.minimumOrderCost
        val newMinimumOrderCost = newDeliveryDetails.minimumOrderCost

        if (oldMinimumOrderCost.compareTo(newMinimumOrderCost) != 0) {
            // compareTo ignores scale here too. For a subtotal of 15 and a new minimum of 20,
            // isNewValueReached is false. A subtotal exactly equal to the minimum counts as
            // reached.
            val isNewValueReached = orderSubTotal >= newMinimumOrderCost
            return PostcodeStatus.Changed.MinimumOrderValueChange(oldMinimumOrderCost, newMinimumOrderCost, isNewValueReached)
        }
        return null
    }

    /**
     * orderSubTotal drives both the delivery cost range lookup and the minimum order check.
     */
    data class Parameters(val restaurantId: String, val postcode: String, val orderSubTotal: BigDecimal)
}
