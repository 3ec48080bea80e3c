package com.telvinor.android.checkout.overview

import androidx.lifecycle.LiveData
import com.telvinor.android.analytics.AnalyticsCheckoutType
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.AnalyticsPaymentMethod
import com.telvinor.android.analytics.AnalyticsScreenName
import com.telvinor.android.common.TextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.model.FallbackReason
import com.telvinor.android.model.FallbackType
import com.telvinor.android.repositories.enums.OrderMode

/**
 * Checkout events here report checkout type V2 and the CHECKOUT screen.
 */
class CheckoutOverviewViewModel(
    private val deliveryTypeMapper: AnalyticsDeliveryTypeMapper,
    private val orderMode: LiveData<OrderMode>
) : BaseViewModel() {

    // TRACKING //////////////////

    fun trackHasSeenErrorMessage(errorMessage: String?) {
        // When orderMode has no value yet, the event is dropped rather than sent without a
        // delivery type.
        orderMode.value?.let { mode ->
            trackingManager.trackHasSeenErrorMessage(
                eventAction = analyticsTitleManager.getHasSeenErrorMessage(),
                eventLabel = errorMessage ?: "-",
                checkoutType = AnalyticsCheckoutType.V2,
                deliveryType = deliveryTypeMapper.map(mode)
            )
        }
    }

    fun trackHasSeenErrorPopup(errorMessage: String, action: String) {
        // As with error messages, nothing is tracked until orderMode holds a value.
        orderMode.value?.let { mode ->
            trackingManager.trackHasSeenErrorPopup(
                eventAction = analyticsTitleManager.getHasSeenErrorPopup(),
                screenName = AnalyticsScreenName.CHECKOUT,
                errorMessage = errorMessage,
                action = action,
                deliveryType = deliveryTypeMapper.map(mode),
                checkoutType = AnalyticsCheckoutType.V2
            )
        }
    }

    /**
     * The parameter shadows the orderMode LiveData, so the passed mode is reported, not the
     * current one.
     */
    fun trackOrderModeSwitchEvent(orderMode: OrderMode) {
        trackingManager.trackOrderModeSwitch(
            eventAction = analyticsTitleManager.getSwitchOrderMode(),
            fromDeliveryType = deliveryTypeMapper.map(orderMode),
            screenName = AnalyticsScreenName.CHECKOUT
        )
    }

    fun trackHasSavedPaymentMethod(paymentMethod: AnalyticsPaymentMethod) {
        trackingManager.trackHasSavedPaymentMethod(analyticsTitleManager.getHasSavedPaymentMethod(), paymentMethod)
    }

    fun trackScreenName(screenName: Int) {
        trackingManager.trackScreenName(screenName)
    }

    private fun trackGeolocationFallback(
        isSuccess: Boolean,
        reason: FallbackReason,
        coordinatesAvailable: Boolean,
        emptyCoordinatesMethod: String?
    ) {
        trackingManager.trackHasUsedGeolocationFallback(
            analyticsTitleManager.getHasUsedGeolocationFallback(),
            FallbackType.GEOCODING,
            isSuccess,
            reason,
            AnalyticsScreenName.CHECKOUT,
            if (coordinatesAvailable) "Available" else "Empty",
            if (emptyCoordinatesMethod == "nothing") "send zero" else "fored_input"
        )
    }

    private fun getTranslatedText(component: String, subComponent: String, stringKey: String): String {
        return TextProvider.get(component, subComponent, stringKey)
    }

    companion object
}
