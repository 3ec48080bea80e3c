package com.telvinor.android.tipping.revamp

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
import com.telvinor.android.orderdetails.mapper.TippingUiModelMapper
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.tipping.AnalyticsTippingStatusConverter
import com.telvinor.android.usecase.PlaceTipPayment
import javax.inject.Inject

/**
 * The revamped order details' tip card, bound in the view-model map with the dependencies that
 * RevampedTipDriverViewModel_Factory gives it. No screen of the tree asks for it yet, so it has
 * no members of its own; the tip screen in the build is [com.telvinor.android.tipping.TipDriverViewModel]'s.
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
    getOrderDetails: GetOrderDetails,
    getSubTotal: GetSubTotal,
    placeTipPayment: PlaceTipPayment,
    tippingUiModelMapper: TippingUiModelMapper,
    readableTippingPaymentsMapper: ReadableTippingPaymentsMapper,
    analyticsPaymentMethodMapper: AnalyticsPaymentMethodMapper,
    analyticsTippingStatusConverter: AnalyticsTippingStatusConverter,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers)
