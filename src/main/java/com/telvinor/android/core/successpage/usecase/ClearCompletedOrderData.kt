/*
 * Resets per-order checkout state once an order has succeeded, reporting through
 * CompletableResult. It first resolves the current country and the selected location's delivery
 * area. Their ISO code and area id then key the removal of the form mode and the in-memory
 * delivery note. It also clears the loyalty points cache, unsets the restaurant's current order
 * time and resets the order flow timeout.
 */
package com.telvinor.android.core.successpage.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepository
import com.telvinor.android.repositories.checkout.formmode.repository.CheckoutFormModeRepository
import com.telvinor.android.repositories.checkout.ordertime.repository.CheckoutOrderTimeRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.config.country.getCountry
import com.telvinor.android.repositories.loyaltypoints.LoyaltyPointsRepository
import com.telvinor.android.repositories.orderflowtimeout.repository.OrderFlowTimeoutRepository
import com.telvinor.android.throwable.NoCountrySelectedException
import com.telvinor.android.throwable.NoLocationSelectedException
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

/**
 * Clear all checkout data and configuration for a completed order.
 *
 * Clears form mode, delivery note, loyalty points, order time, and order flow timeout.
 */
class ClearCompletedOrderData @Inject constructor(
    private val checkoutFormModeRepository: CheckoutFormModeRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val deliveryNoteRepository: DeliveryNoteRepository,
    private val loyaltyPointsRepository: LoyaltyPointsRepository,
    private val orderTimeRepository: CheckoutOrderTimeRepository,
    private val countryRepository: CountryRepository,
    private val orderFlowTimeoutRepository: OrderFlowTimeoutRepository
) : CompletableUseCase<ClearCompletedOrderData.Parameters>() {

    /**
     * The restaurant whose stored order time is cleared; the other repositories do not use it.
     */
    data class Parameters(val restaurantId: String)

    override suspend fun execute(params: Parameters): CompletableResult {
        /**
         * Both lookups run before any clearing, so a missing country or location returns an error
         * and leaves every repository untouched.
         */
        val country = countryRepository.getCountry()
            ?: return CompletableResult.Error(NoCountrySelectedException())

        val deliveryAreaId = (selectedLocationRepository.getSelectedLocation())?.deliveryAreaId
            ?: return CompletableResult.Error(NoLocationSelectedException())

        checkoutFormModeRepository.remove(country.isoCode, deliveryAreaId)
        /**
         * This call takes the area id before the ISO code, the reverse of the form mode call
         * above; keep each argument order as its signature expects.
         */
        deliveryNoteRepository.clearNoteInMemory(deliveryAreaId, country.isoCode)
        loyaltyPointsRepository.clearCache()
        orderTimeRepository.setCurrentOrderTime(params.restaurantId, null)
        orderFlowTimeoutRepository.reset()

        /**
         * Completed is returned once all five calls have run; nothing here catches an exception
         * thrown by any of them.
         */
        return CompletableResult.Completed
    }
}
