/*
 * Builds the tip-screen arguments for one order in two steps. It fetches the order details, then
 * gets a sub-total from GetSubTotal using the products' total prices and the order's discount. The
 * result is published as one TipDriverArguments through tipDriverArguments. If either step gives
 * no success value, load stops and nothing is posted.
 */
package com.telvinor.android.tipping.revamp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.orderdetail.usecase.GetOrderDetails
import com.telvinor.android.core.orderdetail.usecase.GetSubTotal
import com.telvinor.android.core.payment.GetRecentlyUsedIDealBank
import com.telvinor.android.core.tipping.mapper.ReadableTippingPaymentsMapper
import com.telvinor.android.core.tipping.usecase.GetTipAmount
import com.telvinor.android.core.tipping.usecase.GetTipDistributionPolicy
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentMethods
import com.telvinor.android.core.tipping.usecase.GetTippingPaymentStatus
import com.telvinor.android.core.tipping.usecase.GetTippingPercentages
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.orderdetails.mapper.TippingUiModelMapper
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.tipping.AnalyticsTippingStatusConverter
import com.telvinor.android.tipping.TipDriverArguments
import com.telvinor.android.usecase.PlaceTipPayment
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The revamped order details' tip card, bound in the view-model map with the dependencies that
 * RevampedTipDriverViewModel_Factory gives it: it finds the order's tip arguments (its id, or the
 * restaurant's order information right after ordering, and the sub-total a tip is offered on); the
 * tip itself is paid through [com.telvinor.android.tipping.TipDriverViewModel]'s screen.
 */
@Suppress("UNUSED_PARAMETER", "LongParameterList")
class RevampedTipDriverViewModel @Inject constructor(
    configRepository: ConfigRepository,
    getTippingPercentages: GetTippingPercentages,
    getTippingPaymentMethods: GetTippingPaymentMethods,
    getTippingPaymentStatus: GetTippingPaymentStatus,
    getRecentlyUsedIDealBank: GetRecentlyUsedIDealBank,
    getTipDistributionPolicy: GetTipDistributionPolicy,
    getTipAmount: GetTipAmount,
    private val getOrderDetails: GetOrderDetails,
    private val getSubTotal: GetSubTotal,
    placeTipPayment: PlaceTipPayment,
    tippingUiModelMapper: TippingUiModelMapper,
    readableTippingPaymentsMapper: ReadableTippingPaymentsMapper,
    analyticsPaymentMethodMapper: AnalyticsPaymentMethodMapper,
    analyticsTippingStatusConverter: AnalyticsTippingStatusConverter,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Stays without a value until a load finishes with both the order and its sub-total.
     */
    val tipDriverArguments: LiveData<TipDriverArguments> = MutableLiveData()

    /**
     * Each call launches its own coroutine; when calls overlap, the last one to finish sets the
     * value.
     */
    fun load(orderNumber: String, referralScreen: OrderDetailsReferralScreen, returnUrl: String) = launch {
        // When successValue gives null, load returns here without posting.
        val order = successValue(getOrderDetails.execute(GetOrderDetails.Parameters(orderNumber, referralScreen, false))) ?: return@launch
        val subTotal = successValue(getSubTotal.execute(GetSubTotal.Params(order.products.map { it.totalPrice }, order.discount)))
            ?: return@launch
        mutable(tipDriverArguments).postValue(
            if (order.orderId.isEmpty()) {
                // Google Pay support is passed as false here, as it is in the order-based branch.
                TipDriverArguments.RestaurantBased(order.restaurantId, order.orderInformation.orEmpty(), subTotal, returnUrl, false, orderNumber)
            } else {
                // Any non-empty orderId yields OrderBased; in both branches the sub-total becomes
                // orderAmount.
                TipDriverArguments.OrderBased(order.orderId, subTotal, returnUrl, false, orderNumber)
            }
        )
    }
}
