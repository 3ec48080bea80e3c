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
import com.telvinor.android.repositories.service.DataSourceAbstract
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.shared.request.RequestHelper
import com.telvinor.android.repositories.shared.request.result.RequestResult
import com.telvinor.android.repositories.tipping.model.TipDistributionPolicy
import java.math.BigDecimal
import java.util.Date
import javax.inject.Inject
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * The web service's details of one placed order (method getorderdetails: order id, e-mail, token of
 * the signed-in user or the client id of a guest, country internal code, site code).
 */
class OrderDetailsRemoteDataSource @Inject constructor(private val requestHelper: RequestHelper) : DataSourceAbstract {

    suspend fun request(params: OrderDetailsRequestParameters): RequestResponse<OrderDetails> {
        val user = params.user
        val tokenOrClientId = if (user.isLoggedIn) user.token.orEmpty() else params.clientId
        return webServiceCall(requestHelper.inCurrentLanguage(OrderDetailsResult::class.java, "getorderdetails",
            params.orderId, user.usernameOrEmail.orEmpty(), tokenOrClientId,
            params.country.countryInternalCode, params.country.sitecode.toString())) { result ->
            (result as? OrderDetailsResult)?.toOrderDetails()
        }
    }

    @Root(name = "orderdetails", strict = false)
    class OrderDetailsResult : RequestResult() {
        @field:Element(name = "id", required = false) var id: String? = null
        @field:Element(name = "ordernumber", required = false) var orderNumber: String? = null
        @field:Element(name = "information", required = false) var information: String? = null
        @field:Element(name = "restaurantid", required = false) var restaurantId: String? = null
        @field:Element(name = "restaurantname", required = false) var restaurantName: String? = null
        @field:Element(name = "restaurantlogo", required = false) var restaurantLogo: String? = null
        @field:Element(name = "note", required = false) var note: String? = null
        @field:Element(name = "street", required = false) var street: String? = null
        @field:Element(name = "postcode", required = false) var postcode: String? = null
        @field:Element(name = "city", required = false) var city: String? = null
        @field:Element(name = "discount", required = false) var discount: String? = null
        @field:Element(name = "takeawaypay", required = false) var takeawayPay: String? = null
        @field:Element(name = "voucher", required = false) var voucher: String? = null
        @field:Element(name = "deliverycost", required = false) var deliveryCost: String? = null
        @field:Element(name = "transactioncost", required = false) var transactionCost: String? = null
        @field:Element(name = "total", required = false) var total: String? = null
        @field:Element(name = "paymentmethod", required = false) var paymentMethod: Int = 0
        @field:Element(name = "foodtrackerurl", required = false) var foodTrackerUrl: String? = null
        @field:Element(name = "foodtrackershareurl", required = false) var foodTrackerShareUrl: String? = null
        @field:Element(name = "ordermode", required = false) var orderMode: Int = OrderMode.DELIVERY.type
        @field:Element(name = "tip", required = false) var tip: String? = null
        @field:Element(name = "tippingdisabled", required = false) var tippingDisabled: Boolean = true
        @field:Element(name = "tipexpired", required = false) var tipExpired: Boolean = false
        @field:Element(name = "tipdistribution", required = false) var tipDistribution: String? = null
        @field:Element(name = "date", required = false) var date: Long = 0
        @field:ElementList(name = "products", entry = "product", required = false) var products: List<Product>? = null

        fun toOrderDetails() = OrderDetails(
            orderId = id.orEmpty(),
            orderNumber = orderNumber.orEmpty(),
            orderInformation = information,
            restaurantId = restaurantId.orEmpty(),
            restaurantName = restaurantName.orEmpty(),
            restaurantLogoUrl = restaurantLogo.orEmpty(),
            products = products.orEmpty().map { it.toProduct() },
            deliveryNote = note.orEmpty(),
            deliveryAddress = street?.let { DeliveryAddress(streetNameAndHouseNumber = StreetNameAndHouseNumber(it), postcode = postcode?.let(::Postcode), city = City(city.orEmpty())) },
            discount = discount.amount(),
            takeawayPay = takeawayPay.amount(),
            voucher = voucher.amount(),
            deliveryCost = deliveryCost.amount(),
            transactionCost = transactionCost.amount(),
            totalPrice = total.amount(),
            paymentMethodReference = paymentMethod,
            foodTrackerUrl = foodTrackerUrl.orEmpty(),
            foodTrackerSharableUrl = foodTrackerShareUrl.orEmpty(),
            orderMode = OrderMode.entries.firstOrNull { it.type == orderMode } ?: OrderMode.DELIVERY,
            tippingStatus = OrderDetailsTippingStatus(tip.amount(), tippingDisabled, tipExpired),
            tipDistributionPolicy = TipDistributionPolicy.entries.firstOrNull { it.name == tipDistribution }
                ?: TipDistributionPolicy.DIRECTLY_TO_COURIER,
            date = Date(date)
        )
    }

    @Root(name = "product", strict = false)
    class Product {
        @field:Element(name = "id", required = false) var id: String? = null
        @field:Element(name = "name", required = false) var name: String? = null
        @field:Element(name = "price", required = false) var price: String? = null
        @field:Element(name = "remark", required = false) var remark: String? = null
        @field:ElementList(name = "additions", entry = "addition", required = false) var additions: List<Addition>? = null

        fun toProduct() = OrderDetailsProduct(id.orEmpty(), name, price.amount(), remark,
            additions.orEmpty().map { OrderDetailsProductAddition(it.id.orEmpty(), it.name, it.price.amount()) })
    }

    @Root(name = "addition", strict = false)
    class Addition {
        @field:Element(name = "id", required = false) var id: String? = null
        @field:Element(name = "name", required = false) var name: String? = null
        @field:Element(name = "price", required = false) var price: String? = null
    }
}

private fun String?.amount(): BigDecimal = this?.toBigDecimalOrNull() ?: BigDecimal.ZERO
