/*
 * Checks the stored delivery address for the checkout form and returns the list of validation
 * results. It reads the order mode, country and selected location first, and a missing country or
 * delivery area id ends with an error before any address lookup. Only in delivery mode does it
 * load the address for that area and country, map it to the domain model, fetch the restaurant
 * under an ALWAYS cache policy and hand all of these to the validator. Any other order mode, or a
 * missing address, gives an empty success list.
 */
package com.telvinor.android.core.checkout.form.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.core.checkout.form.deliveryaddress.mapper.DeliveryAddressMapper
import com.telvinor.android.core.checkout.form.deliveryaddress.model.DeliveryAddressValidation
import com.telvinor.android.core.checkout.form.deliveryaddress.validator.DeliveryAddressValidator
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryAddressRepository
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.util.Result

import javax.inject.Inject

class ValidateDeliveryAddressForm @Inject constructor(
    private val configRepository: ConfigRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val restaurantRepository: RestaurantRepository,
    private val deliveryAddressRepository: DeliveryAddressRepository,
    private val deliveryAddressMapper: DeliveryAddressMapper,
    private val deliveryAddressValidator: DeliveryAddressValidator,
    private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepositoryImpl
) : ResultUseCase<ValidateDeliveryAddressForm.Parameters, List<DeliveryAddressValidation>>() {

    data class Parameters(val restaurantId: String)

    override suspend fun execute(params: Parameters): Result<List<DeliveryAddressValidation>> {
        val restaurantId = params.restaurantId
        val orderMode = orderModeAndOrderFlowRepository.getOrderMode()

        /**
         * The country is needed twice: its isoCode keys the address lookup and the whole object
         * goes to the validator. A null country returns an error whatever the order mode is.
         */
        val country = configRepository.getCountry()
            ?: return Result.Error("missing country")

        val selectedLocation = selectedLocationRepository.getSelectedLocation()
        val deliveryAreaId = selectedLocation?.deliveryAreaId
        /**
         * Both values are needed: the location itself goes to the validator and the area id keys
         * the address lookup. This check runs before the order mode is looked at, so non-delivery
         * modes also fail when no area id is set.
         */
        if (selectedLocation == null || deliveryAreaId == null) {
            return Result.Error("missing delivery area id")
        }

        return when (orderMode) {
            OrderMode.DELIVERY -> {
                val address = deliveryAddressRepository
                    .getAddress(deliveryAreaId, country.isoCode)
                    ?.let(deliveryAddressMapper::toDomainModel)

                val language = configRepository.getCurrentLanguage()
                val parameters = RestaurantParameters(restaurantId, language)
                val cachePolicy = CachePolicy(CachePolicy.Type.ALWAYS)

                // A failed restaurant fetch is not treated as an error here. successBody is then
                // null, so the validator receives a null restaurant.
                val restaurant = restaurantRepository.get(parameters, cachePolicy)
                    .successBody?.restaurant

                // With no stored address there is nothing to check, so the result is an empty
                // success list rather than an error.
                val validations = address
                    ?.let { deliveryAddressValidator.validate(it, country, restaurant, selectedLocation) }
                    ?: emptyList()

                Result.Success(validations)
            }

            else -> Result.Success(emptyList())
        }
    }
}
