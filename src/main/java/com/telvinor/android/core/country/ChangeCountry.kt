/*
 * Switches the app to another country and resets the state that depends on it. The country
 * repository is changed first, so the country read afterwards is already the new one. The order
 * mode is then recomputed, the order flow is forced back to REGULAR, and the selected location is
 * cleared. The use case returns Completed without checking any repository outcome.
 */
package com.telvinor.android.core.country

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.domain.config.model.OrderFlow
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

class ChangeCountry @Inject constructor(
    val countryRepository: CountryRepository,
    val selectedLocationRepository: SelectedLocationRepository,
    val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepositoryImpl
) : CompletableUseCase<ChangeCountry.Parameters>() {

    override suspend fun execute(params: Parameters): CompletableResult {
        countryRepository.changeCountry(params.countryIso)

        // If the new country has pickup disabled or the order mode is Dine-In, switch to Delivery
        val country = countryRepository.country
        val orderMode = orderModeAndOrderFlowRepository.orderMode
        // A null country keeps the current mode unless it is DINE_IN. For example, PICKUP in a
        // country with pickupEnabled false becomes DELIVERY, while PICKUP in a country with pickup
        // enabled stays PICKUP.
        orderModeAndOrderFlowRepository.setOrderModeAndOrderFlow(
            if (country?.pickupEnabled == false || orderMode == OrderMode.DINE_IN) OrderMode.DELIVERY else orderMode,
            OrderFlow.REGULAR
        )

        // Set saved location back to defaults
        selectedLocationRepository.clearSelectedLocation()
        return CompletableResult.Completed
    }

    data class Parameters(
        val countryIso: String
    )
}
