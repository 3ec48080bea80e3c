/*
 * Sends a getorderdetails request with the order id and the user's e-mail and token, or empty
 * strings when there is no user. It also sends the client id, the country's internal code and the
 * country's default language. The XML result is then turned into OrderDetails, and webServiceCall
 * wraps it as a RequestResponse. Amounts arrive as text and become BigDecimal. Order mode and tip
 * policy arrive as enum names.
 */
package com.telvinor.android.repositories.orderdetails.datasource

import com.telvinor.android.domain.checkoutform.deliveryaddress.City
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.domain.checkoutform.deliveryaddress.Postcode
import com.telvinor.android.domain.checkoutform.deliveryaddress.StreetNameAndHouseNumber
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.orderdetails.model.OrderDetailsProduct
import com.telvinor.android.repositories.orderdetails.model.OrderDetailsProductAddition
import com.telvinor.android.repositories.orderdetails.model.OrderDetailsTippingStatus
import com.telvinor.android.repositories.service.CoroutineDataSource
import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.shared.request.RequestHelper
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy
import java.math.BigDecimal
import java.util.Date
import javax.inject.Inject

/** A placed order read from the XML web service (getorderdetails). */
class OrderDetailsRemoteDataSource @Inject constructor(private val requestHelper: RequestHelper) :
    DataSourceAbstract, CoroutineDataSource<OrderDetailsRequestParameters, OrderDetails> {

    /**
     * A result that is not an OrderDetailsResult turns into null before it is wrapped.
     */
    override suspend fun request(params: OrderDetailsRequestParameters): RequestResponse<OrderDetails> =
        webServiceCall(requestHelper.getRetrofitOrderDetails(
            params.orderId, params.user?.email.orEmpty(), params.user?.token.orEmpty(), params.clientId.orEmpty(),
            params.country.countryInternalCode, params.country.defaultLanguage
        )) { (it as? OrderDetailsResult)?.toOrderDetails() }

    /**
     * BigDecimal(String) throws NumberFormatException for text that is not a decimal, such as ""
     * or "1,50". Text like "12.50" gives 12.50 and keeps its scale. OrderMode.valueOf and
     * TipDistributionPolicy.valueOf throw IllegalArgumentException for a name they do not know.
     * orderInformation is always null here. The address has no user address id, holds only street,
     * postcode and city, and is null without a street. Additions are mapped one level deep, and a
     * missing date of 0 becomes the epoch.
     */
    private fun OrderDetailsResult.toOrderDetails() = OrderDetails(
        orderId = orderId,
        orderNumber = orderNumber,
        orderInformation = null,
        restaurantId = restaurantId,
        restaurantName = restaurantName,
        restaurantLogoUrl = restaurantLogo,
        products = products.map { line ->
            OrderDetailsProduct(line.id, line.name, BigDecimal(line.price), line.remark,
                line.additions.map { OrderDetailsProductAddition(it.id, it.name, BigDecimal(it.price)) })
        },
        deliveryNote = deliveryNote,
        deliveryAddress = street?.let { DeliveryAddress(null, StreetNameAndHouseNumber(it), postcode?.let(::Postcode), City(city.orEmpty())) },
        discount = BigDecimal(discount),
        takeawayPay = BigDecimal(takeawayPay),
        voucher = BigDecimal(voucher),
        deliveryCost = BigDecimal(deliveryCost),
        transactionCost = BigDecimal(transactionCost),
        totalPrice = BigDecimal(total),
        paymentMethodReference = paymentMethod,
        foodTrackerUrl = foodTracker,
        foodTrackerSharableUrl = foodTrackerShare,
        orderMode = OrderMode.valueOf(orderMode),
        tippingStatus = OrderDetailsTippingStatus(BigDecimal(tip), tippingDisabled, tippingExpired),
        tipDistributionPolicy = TipDistributionPolicy.valueOf(tipPolicy),
        date = Date(date)
    )
}
