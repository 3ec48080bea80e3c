/*
 * Works out the delivery details for one restaurant at the user's selected location. It fetches
 * the restaurant in the current language, reads the selected location, and then asks the
 * restaurant for the matching delivery details. Each missing piece ends the call early with its
 * own Result.Error message.
 */
package com.telvinor.android.core.restaurantinfo

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.repositories.config.language.LanguageRepository
import com.telvinor.android.repositories.deliveryarea.DeliveryDetails
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.util.Result
import javax.inject.Inject

class GetDeliveryDetails @Inject constructor(
    val restaurantRepository: RestaurantRepository,
    val selectedLocationRepository: SelectedLocationRepository,
    val languageRepository: LanguageRepository
) : ResultUseCase<GetDeliveryDetails.Parameters, DeliveryDetails>() {

  override suspend fun execute(params: Parameters): Result<DeliveryDetails> {
    val restaurantParameters = RestaurantParameters(
        params.restaurantId,
        languageRepository.currentLanguage
    )
    val restaurant = restaurantRepository.get(
        restaurantParameters, CachePolicy(CachePolicy.Type.ALWAYS)
    ).successBody
        ?.restaurant
        ?: return Result.Error("no restaurant")
    // The location is read only after the restaurant fetch, so the fetch has already run even when
    // no location is set.
    val selectedLocation = selectedLocationRepository.selectedLocation
        ?: return Result.Error("no location")
    return restaurant.getDeliveryDetails(selectedLocation)
        ?.let { deliveryDetails -> Result.Success(deliveryDetails) }
        ?: Result.Error("no delivery area found")
  }

  data class Parameters(val restaurantId: String)
}
