package com.telvinor.android.checkout.overview

import com.telvinor.android.checkout.overview.CheckoutValidationState.ValidationScope
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen
import com.telvinor.android.optimizely.usecase.IsGeocodingApiEnabled
import com.telvinor.android.ui.fragment.cta.CtaButtonFragment.ButtonState
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class CheckoutOverviewViewModel(
    private val isRestaurantOpen: IsRestaurantOpen,
    private val isGeocodingApiEnabled: IsGeocodingApiEnabled,
    private val dispatchers: CoroutineContextProvider
) : BaseViewModel() {

    private val mutex = Mutex()
    private var isGeocodingEnabled = false

    private lateinit var restaurantId: String
    private lateinit var validationState: CheckoutValidationState


    private suspend fun fetchIsGeocodingEnabled() {
        // A failed or empty flag lookup disables geocoding.
        isGeocodingEnabled = isGeocodingApiEnabled.execute().successValue() ?: false
    }

    private suspend fun validate(type: ValidationScope = ValidationScope.ALL) {
        // A closed restaurant returns early, leaving validationState and the button untouched.
        if (!isRestaurantOpen()) {
            setRestaurantClosed()
            return
        }
        // The lock keeps concurrent scoped validations from overwriting each other's copy of
        // validationState.
        mutex.withLock {

            // Partial scopes copy the previous state, so an ALL pass must have run first;
            // otherwise reading the lateinit validationState throws.
            validationState = when (type) {
                ValidationScope.PERSONAL_DETAILS -> validationState.copy(personalDetailsValidation = isPersonalDetailsValid())
                ValidationScope.DELIVERY_ADDRESS -> validationState.copy(
                    deliveryAddressValidation = isDeliveryAddressValid()
                )
                ValidationScope.ORDER_TIME -> validationState.copy(orderTimeValidation = isOrderTimeValid())
                ValidationScope.ALL -> {
                    CheckoutValidationState(
                        personalDetailsValidation = isPersonalDetailsValid(),
                        deliveryAddressValidation = isDeliveryAddressValid(),
                        orderTimeValidation = isOrderTimeValid()
                    )
                }
            }
            updateFormCard()
            // In full-form mode the button stays enabled even when fields are invalid.
            val isEnabled = if (isFullForm.not()) validationState.isValid() else true
            setOrderButtonState(isOrderButtonEnabled = isEnabled)
        }

    }

    private suspend fun setOrderButtonState(isOrderButtonEnabled: Boolean) {
        // The button state is written on the main dispatcher.
        withContext(dispatchers.main) {
            orderButtonState.mutable().value =
                if (isOrderButtonEnabled) ButtonState.ENABLED else ButtonState.DISABLED
        }
    }

    private suspend fun isRestaurantOpen(): Boolean {
        val result = isRestaurantOpen.execute(IsRestaurantOpen.Parameters(restaurantId))
        // A failed or empty result counts as closed.
        return result.successValue() == true
    }
}
