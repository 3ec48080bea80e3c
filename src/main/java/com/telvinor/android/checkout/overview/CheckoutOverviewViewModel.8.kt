package com.telvinor.android.checkout.overview

import androidx.lifecycle.LiveData
import com.telvinor.android.analytics.AnalyticsCheckoutCardName
import com.telvinor.android.analytics.AnalyticsCheckoutType
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.AnalyticsScreenName
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.checkout.converter.TakeawayPayAllowanceModelMapper
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryAddress
import com.telvinor.android.core.checkout.overview.UpdateSelectedLocationOnCheckout
import com.telvinor.android.core.checkout.takeawaypay.model.TakeawayPayAllowanceModelView
import com.telvinor.android.core.dinein.SaveDineInOrder
import com.telvinor.android.core.time.GetServerTime
import com.telvinor.android.deprecateddata.DeprecatedOrder
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.domain.placeorder.Order
import com.telvinor.android.repositories.addresses.model.TakeawayPayAllowance
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.prefilladdress.model.PrefillAddress
import com.telvinor.android.usecase.SetCurrentOrder
import com.telvinor.android.usecase.UpdateLeanplumUserId
import java.math.BigDecimal
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class CheckoutOverviewViewModel(
    private val getServerTime: GetServerTime,
    private val takeawayPayAllowanceConverter: TakeawayPayAllowanceModelMapper,
    private val getDeliveryAddress: GetDeliveryAddress,
    private val updateSelectedLocation: UpdateSelectedLocationOnCheckout,
    private val updateLeanplumUserId: UpdateLeanplumUserId,
    private val setCurrentOrder: SetCurrentOrder,
    private val saveDineInOrder: SaveDineInOrder,
    private val deliveryTypeMapper: AnalyticsDeliveryTypeMapper
) : BaseViewModel() {

    private val allowances: LiveData<List<TakeawayPayAllowanceModelView>>
    private val orderMode: LiveData<OrderMode>

    // A missing prefill address always counts as changed
    private fun isAddressChanged(prefillAddress: PrefillAddress?, deliveryAddress: DeliveryAddress): Boolean =
        prefillAddress == null ||
            prefillAddress.city != deliveryAddress.city.text ||
            prefillAddress.streetNameAndHouseNumber != deliveryAddress.streetNameAndHouseNumber.text ||
            prefillAddress.postcode != deliveryAddress.postcode?.text

    /**
     * A null email is sent as an empty string.
     */
    fun setLeanplumUserId(userEmail: String?): Job =
        launch {
            updateLeanplumUserId.execute(userEmail.orEmpty())
        }

    fun updateSelectedLocation() {
        // This blocks the calling thread until the location update returns.
        runBlocking {
            updateSelectedLocation.execute(null)
        }
    }

    /**
     * Only allowances that are checked and have an amount above zero count, so a checked allowance
     * of 0.00 is dropped. With no allowance value yet, null is passed to the mapper.
     */
    fun getCheckedTakeawayAllowances(): List<TakeawayPayAllowance> =
        takeawayPayAllowanceConverter.mapToDataModel(
            allowances.value?.filter { it.isChecked && it.amount > BigDecimal.ZERO }
        )

    /**
     * This gives the same result as isAnyTakeawayPaySelectedWithAmount.
     */
    fun isTakeawayPayActive(): Boolean = getCheckedTakeawayAllowances().isNotEmpty()

    fun isAnyTakeawayPaySelectedWithAmount() = getCheckedTakeawayAllowances().isNotEmpty()

    fun setCurrentOrder(
        order: DeprecatedOrder,
        clientId: String,
        isSuccessFullRecurringPayment: Boolean = false
    ) {
        // The order is stored as current before the dine-in record is saved and the success screen
        // is opened, so the success screen always follows the stored order.
        launch {
            val newlyPlacedOrder = mapOrderResultToOrder(order, clientId, isSuccessFullRecurringPayment)

            setCurrentOrder.execute(SetCurrentOrder.Parameters(newlyPlacedOrder))

            if (isDineIn) {
                saveDineInOrder.execute(SaveDineInOrder.Parameters(order.orderNumber))
            }

            // postValue is used because this runs inside a coroutine that may not be on the main
            // thread.
            openSuccessScreen.mutable().postValue(order.orderNumber)
        }
    }

    /**
     * Only orders with delivery method "0" get a delivery address looked up. Every other method
     * leaves it null.
     */
    private suspend fun mapOrderResultToOrder(
        order: DeprecatedOrder,
        clientId: String,
        isSuccessFullRecurringPayment: Boolean = false
    ): Order {

        // A payment method that does not parse as an integer is recorded as -1 instead of failing
        // the order mapping, so "3" gives 3 and "abc" gives -1.
        val paymentStatus =
            Order.PaymentStatus.NoOnlinePaymentRequired(
                try {
                    order.paymentMethod.toInt()
                } catch (e: Exception) {
                    -1
                },
                isSuccessFullRecurringPayment
            )

        // The delivery address is only looked up for delivery method "0"
        val deliveryAddress =
            if (order.deliveryMethod == "0") {
                getDeliveryAddress.execute().successValue()
            } else {
                null
            }

        // With no server time, the order date stays null.
        val serverTime: Calendar? =
            getServerTime.execute().successValue()

        // Missing text fields become empty strings. Only the delivery address, the order date and
        // baseOrderId may be null.
        return Order(
            baseOrderId = null,
            orderNumber = order.orderNumber,
            orderInformation = order.orderInformation.orEmpty(),
            foodTrackUrl = order.foodTrackUrl.orEmpty(),
            shareFoodTrackUrl = order.shareFoodTrackUrl.orEmpty(),
            clientId = clientId,
            cid = order.cid.orEmpty(),
            restaurantId = order.restaurantId.orEmpty(),
            paymentStatus = paymentStatus,
            deliveryAddress = deliveryAddress,
            orderDate = serverTime?.time
        )
    }

    /**
     * This cast throws ClassCastException unless the instance is a CheckoutBannerLiveData.
     */
    private fun LiveData<List<CheckoutBanner>>.mutable() =
        this as CheckoutBannerLiveData

    fun trackHasOpenedBasket() {
        // No event is sent while the order mode has no value yet. The same applies to every
        // tracking method below.
        orderMode.value?.let {
            trackingManager.trackHasOpenedBasket(
                eventName = analyticsTitleManager.hasOpenedBasket,
                screenName = AnalyticsScreenName.CHECKOUT,
                deliveryTypeName = deliveryTypeMapper.map(it),
                checkoutV = AnalyticsCheckoutType.V2
            )
        }
    }

    fun trackHasExpandedAddressCard() {
        orderMode.value?.let {
            trackingManager.trackHasClickedAddressCard(
                eventName = analyticsTitleManager.hasClickedAddressCard,
                deliveryTypeName = deliveryTypeMapper.map(it),
                checkoutV = AnalyticsCheckoutType.V2
            )
        }
    }

    fun trackHasExpandedDeliveryTimeCard() {
        trackHasExpandedCard(AnalyticsCheckoutCardName.DELIVERY_TIME)
    }

    fun trackHasExpandedPickupAddressCard() {
        trackHasExpandedCard(AnalyticsCheckoutCardName.PICKUP_ADDRESS)
    }

    fun trackHasExpandedPickupTimeCard() {
        trackHasExpandedCard(AnalyticsCheckoutCardName.PICKUP_TIME)
    }

    fun trackHasExpandedPaymentCard() {
        trackHasExpandedCard(AnalyticsCheckoutCardName.PAYMENT)
    }

    fun trackHasExpandedVoucherCard() {
        trackHasExpandedCard(AnalyticsCheckoutCardName.VOUCHER)
    }

    fun trackHasExpandedTakeawayPayCard() {
        trackHasExpandedCard(AnalyticsCheckoutCardName.TAKEAWAY_PAY)
    }

    /**
     * This is shared by the card expansion trackers, which differ only in the card name.
     */
    private fun trackHasExpandedCard(cardName: AnalyticsCheckoutCardName) {
        orderMode.value?.let {
            trackingManager.trackHasExpandedCard(
                eventName = analyticsTitleManager.hasExpandedCard,
                cardName = cardName,
                deliveryTypeName = deliveryTypeMapper.map(it),
                checkoutV = AnalyticsCheckoutType.V2
            )
        }
    }

    /**
     * Form errors are always reported under the address and personal details card.
     */
    fun trackHasSeenFormCardError(errorMessage: String) {
        orderMode.value?.let {
            trackingManager.trackHasSeenCardError(
                eventName = analyticsTitleManager.hasSeenCardError,
                errorMessage = errorMessage,
                cardName = AnalyticsCheckoutCardName.ADDRESS_AND_PERSONAL_DETAILS,
                checkoutV = AnalyticsCheckoutType.V2,
                deliveryTypeName = deliveryTypeMapper.map(it)
            )
        }
    }

    fun trackHasSeenDeliveryTimeCardError(errorMessage: String) {
        orderMode.value?.let {
            trackingManager.trackHasSeenCardError(
                eventName = analyticsTitleManager.hasSeenCardError,
                errorMessage = errorMessage,
                cardName = AnalyticsCheckoutCardName.DELIVERY_TIME,
                checkoutV = AnalyticsCheckoutType.V2,
                deliveryTypeName = deliveryTypeMapper.map(it)
            )
        }
    }

    fun trackHasSeenPickupTimeCardError(errorMessage: String) {
        orderMode.value?.let {
            trackingManager.trackHasSeenCardError(
                eventName = analyticsTitleManager.hasSeenCardError,
                errorMessage = errorMessage,
                cardName = AnalyticsCheckoutCardName.PICKUP_TIME,
                checkoutV = AnalyticsCheckoutType.V2,
                deliveryTypeName = deliveryTypeMapper.map(it)
            )
        }
    }
}
