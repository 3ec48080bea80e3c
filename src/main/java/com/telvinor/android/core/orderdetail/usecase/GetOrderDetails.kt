/*
 * Builds the details screen data for an order found among current orders, using one of two paths
 * chosen by the referral screen. From checkout, it assembles the details locally from the basket,
 * menu, restaurant and selected location, and CartTools works out the total, discounts, delivery,
 * transaction and voucher amounts. From any other screen, it fetches the details from the
 * order-details repository by order id and overlays a few local fields. Both paths need the order
 * and a country first, and both turn a pickup mode into dine-in when the dine-in repository
 * recognises the order number.
 */
package com.telvinor.android.core.orderdetail.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.core.cart.CartProductsConverter
import com.telvinor.android.core.cart.CartTools
import com.telvinor.android.deprecateddata.Cart
import com.telvinor.android.deprecateddata.Choice
import com.telvinor.android.deprecateddata.Product
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.repositories.checkout.deliveryaddress.repository.DeliveryNoteRepository
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.deliveryarea.DeliveryCostRange
import com.telvinor.android.repositories.dinein.checkout.DineInOrderDetailsRepository
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.MenuRepository
import com.telvinor.android.repositories.menu.datasources.MenuParameters
import com.telvinor.android.repositories.menu.datasources.MenuResponse
import com.telvinor.android.repositories.menu.model.discounts.DiscountAbstract
import com.telvinor.android.repositories.menu.model.products.PlasticBag
import com.telvinor.android.repositories.order.CurrentOrdersRepository
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.orderdetails.model.OrderDetailsProduct
import com.telvinor.android.repositories.orderdetails.model.OrderDetailsProductAddition
import com.telvinor.android.repositories.orderdetails.model.OrderDetailsTippingStatus
import com.telvinor.android.repositories.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.repositories.payment.PaymentMethodAbstract
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.repositories.restaurant.datasources.RestaurantResponse
import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.util.Result
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Every missing input ends in a Result.Error with its own message, so the caller can tell which
 * lookup failed without catching exceptions.
 */
class GetOrderDetails @Inject constructor(
    private val basketRepository: BasketRepository,
    private val clientIdRepository: ClientIdsRepository,
    private val configRepository: ConfigRepository,
    private val countryRepository: CountryRepository,
    private val currentOrdersRepository: CurrentOrdersRepository,
    private val deliveryNoteRepository: DeliveryNoteRepository,
    private val dineInOrderDetailsRepository: DineInOrderDetailsRepository,
    private val dineInOrderRepository: DineInOrderRepository,
    private val menuRepository: MenuRepository,
    private val orderDetailsRepository: OrderDetailsRepository,
    private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepositoryImpl,
    private val restaurantRepository: RestaurantRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val serverTimeRepository: ServerTimeRepository,
    private val userRepository: UserRepository
) : ResultUseCase<GetOrderDetails.Parameters, OrderDetails>() {

    /**
     * Order and country are checked before branching because both paths need them, the local path
     * for pricing and notes and the remote path for request parameters.
     */
    override suspend fun execute(params: Parameters): Result<OrderDetails> {
        val order = currentOrdersRepository.getOrder(params.orderNumber)
            ?: return Result.Error("Current order not found.")
        val country = countryRepository.country ?: return Result.Error("Country not found.")
        // Only CHECKOUT builds the details locally; every other referral screen takes the
        // repository path in the else branch.
        return if (params.referralScreen == OrderDetailsReferralScreen.CHECKOUT) {
            // Server time, not device time, selects which menu discounts are active and is also
            // the fallback order date when the order has none.
            val currentTime = serverTimeRepository.getServerTime(country)
            val language = configRepository.getCurrentLanguage()
            val merchantId = order.restaurantId
            // The payment method id is required here because transaction costs below are looked up
            // by it.
            val paymentMethodId = order.payment?.paymentMethodId ?: return Result.Error("Error getting payment method id.")
            val location = selectedLocationRepository.getSelectedLocation() ?: return Result.Error("Error getting location.")
            // The successBody is cast to a nullable response, so a missing body or a response
            // without a restaurant both end in the same error.
            val restaurant = (restaurantRepository.get(RestaurantParameters(merchantId, language)).successBody as RestaurantResponse?)?.restaurant ?: return Result.Error("Error getting restaurant.")
            val menu = (menuRepository.get(MenuParameters(merchantId, language), true).successBody as MenuResponse?)?.menu ?: return Result.Error("Error getting menu.")
            val cart = basketRepository.getBasket(order.restaurantId) ?: return Result.Error("Error getting basket.")
            // A pickup order may actually be a dine-in order
            val orderMode = when {
                // Any mode other than PICKUP is kept as is. For example, a PICKUP order whose
                // number the dine-in repository marks as dine-in becomes DINE_IN, and otherwise it
                // stays PICKUP.
                orderModeAndOrderFlowRepository.getOrderMode() != OrderMode.PICKUP -> orderModeAndOrderFlowRepository.getOrderMode()
                dineInOrderRepository.isDineInOrder(order.orderNumber) -> OrderMode.DINE_IN
                else -> orderModeAndOrderFlowRepository.getOrderMode()
            }
            // Products are mapped with the resolved order mode, so their prices match the mode
            // shown on the screen.
            val products = cart.productList.map { product ->
                getOrderDetailsProductFromProduct(product, orderMode)
            }
            // Dine-in orders show table information in the note field, while other modes show the
            // delivery note saved for the location's delivery area and country. A missing source
            // gives an empty string.
            val orderingNote: String = if (orderMode == OrderMode.DINE_IN) {
                dineInOrderDetailsRepository.getDineInOrderDetails(order.restaurantId)?.getTableInfo("") ?: ""
            } else {
                deliveryNoteRepository.getDeliveryNote(
                    location.deliveryAreaId,
                    country.isoCode
                )?.deliveryNote ?: ""
            }
            // Total and discounts each call menu.getDiscounts(currentTime), so both use the same
            // set of discounts for the same moment.
            val totalPrice = getTotalPrice(restaurant, cart, menu.plasticBag, menu.getDiscounts(currentTime), orderMode)
            val allDiscounts = getDiscounts(cart, menu.plasticBag, menu.getDiscounts(currentTime), orderMode)
            // Delivery costs are derived from the already computed total, so the total must be
            // calculated first. Null details or ranges are still passed on to CartTools.
            val deliveryCosts = getDeliveryCosts(restaurant.getDeliveryDetails(location)?.deliveryCostRanges, totalPrice)
            val transactionCosts = getTransactionCosts(restaurant.paymentMethods, paymentMethodId, totalPrice)
            val voucherAmount = getVoucherAmount(cart, totalPrice)
            // When the order lacks an id the empty string is used, tipping starts at zero and is
            // disabled when the restaurant does not allow it, and takeaway pay is the sum of all
            // allowance amounts, or zero if there is none.
            return Result.Success(
                OrderDetails(
                    orderId = order.orderId ?: "",
                    orderNumber = order.orderNumber,
                    orderInformation = order.orderInformation,
                    restaurantId = merchantId,
                    restaurantName = restaurant.name,
                    restaurantLogoUrl = restaurant.logoImageUrl.orEmpty(),
                    products = products,
                    deliveryNote = orderingNote,
                    deliveryAddress = order.deliveryAddress,
                    discount = allDiscounts,
                    takeawayPay = cart.takeawayPayAllowance?.sumOf { it.amount } ?: BigDecimal.ZERO,
                    voucher = voucherAmount,
                    deliveryCost = deliveryCosts,
                    transactionCost = transactionCosts,
                    totalPrice = totalPrice,
                    paymentMethodReference = paymentMethodId,
                    foodTrackerUrl = order.foodTrackerUrl,
                    foodTrackerSharableUrl = order.foodTrackerShareUrl,
                    orderMode = orderMode,
                    tippingStatus = OrderDetailsTippingStatus(
                        tippingCost = BigDecimal.ZERO,
                        isDisabled = !restaurant.allowsTipping
                    ),
                    tipDistributionPolicy = restaurant.tipDistributionPolicy,
                    date = order.date ?: currentTime.time
                )
            )
        } else {
            // The repository request is keyed by order id, so without one this path cannot fetch
            // anything.
            if (order.orderId == null) {
                return Result.Error("Order Id is required coming from Order History / Notification.")
            }
            val orderDetailsParameters = OrderDetailsRequestParameters(
                user = userRepository.getUser(),
                orderId = order.orderId ?: "",
                clientId = clientIdRepository.getClientId(),
                country = country
            )
            // shouldRefresh defaults to true and then requests a REFRESH policy. Passing false
            // requests the ALWAYS policy instead.
            val cachePolicy = if (params.shouldRefresh) {
                CachePolicy(CachePolicy.Type.REFRESH)
            } else {
                CachePolicy(CachePolicy.Type.ALWAYS)
            }
            // A null body, or a failed call with no success body, becomes an error result.
            val response = orderDetailsRepository.get(orderDetailsParameters, cachePolicy).successBody as OrderDetails?
                ?: return Result.Error("Could not get order details result.")
            // The fetched details are copied with local overrides. Order information always comes
            // from the current order, but the food tracker URL comes from it only for
            // ORDER_HISTORY, and other screens keep the URL from the response.
            return Result.Success(response.copy(
                orderInformation = order.orderInformation,
                foodTrackerUrl = if (params.referralScreen == OrderDetailsReferralScreen.ORDER_HISTORY) order.foodTrackerUrl else response.foodTrackerUrl,
                orderMode = when {
                    // This is the same pickup-to-dine-in check as on the checkout path, applied to
                    // the mode from the response.
                    response.orderMode != OrderMode.PICKUP -> response.orderMode
                    dineInOrderRepository.isDineInOrder(order.orderNumber) -> OrderMode.DINE_IN
                    else -> response.orderMode
                }
            ))
        }
    }

    /**
     * An empty basket yields zero without calling CartTools. Otherwise the result is clamped with
     * max, so a computed total of -2.50 (for example, when discounts exceed the items) is returned
     * as 0.
     */
    private fun getTotalPrice(
        restaurant: Restaurant,
        basket: Cart,
        plasticBag: PlasticBag?,
        discounts: List<DiscountAbstract>,
        orderMode: OrderMode
    ): BigDecimal {
        // A null payment method id on the basket is passed as 0.
        return if (basket.isEmpty) {
            BigDecimal.ZERO
        } else {
            CartTools.calculateOrderTotal(
                restaurant,
                selectedLocationRepository.getSelectedLocation(),
                basket,
                orderMode,
                discounts,
                plasticBag,
                false,
                false,
                true,
                basket.paymentMethodId ?: 0
            ).max(BigDecimal.ZERO)
        }
    }

    /**
     * Zero is returned only for a non-null empty list. A null list is passed through to CartTools,
     * and a non-empty list is priced against the total.
     */
    private fun getDeliveryCosts(
        deliverCostRanges: List<DeliveryCostRange>?,
        totalPrice: BigDecimal
    ): BigDecimal {
        return if (deliverCostRanges?.isEmpty() == true) {
            BigDecimal.ZERO
        } else {
            CartTools.calculateDeliveryCosts(deliverCostRanges, totalPrice)
        }
    }

    /**
     * Sums all discounts for the basket in the given order mode, including the plastic bag when
     * the menu has one. An empty basket gives zero.
     */
    private fun getDiscounts(
        basket: Cart,
        plasticBag: PlasticBag?,
        discounts: List<DiscountAbstract>?,
        orderMode: OrderMode
    ): BigDecimal {
        return if (basket.isEmpty) {
            BigDecimal.ZERO
        } else {
            CartTools.calculateAllDiscounts(
                basket,
                discounts,
                null,
                orderMode,
                plasticBag,
                true
            )
        }
    }

    /**
     * The restaurant's payment method map is converted first, and then the cost for the selected
     * method id is calculated on the total price.
     */
    private fun getTransactionCosts(
        paymentMethodsAbstract: LinkedHashMap<Int, PaymentMethodAbstract>,
        selectedPaymentMethod: Int,
        totalPrice: BigDecimal
    ): BigDecimal {
        val paymentMethods = CartProductsConverter.convertPaymentMethods(paymentMethodsAbstract)
        return CartTools.calculateTransactionCosts(
            paymentMethods,
            selectedPaymentMethod,
            totalPrice
        )
    }

    /**
     * The voucher discount is calculated from the basket's voucher against the final total, so it
     * depends on getTotalPrice having already run.
     */
    private fun getVoucherAmount(
        basket: Cart,
        totalPrice: BigDecimal
    ): BigDecimal {
        return CartTools.calculateVoucherDiscountAmount(
            basket.voucher,
            basket,
            totalPrice
        )
    }

    /**
     * A product without an id gets an empty productId. Price and addition prices both use the
     * order mode, so one product can show different amounts for different modes.
     */
    private fun getOrderDetailsProductFromProduct(product: Product, orderMode: OrderMode) = OrderDetailsProduct(
        productId = product.id ?: "",
        name = product.name,
        price = product.getPrice(orderMode),
        remark = product.getRemark(),
        additions = product.selectedChoices.map { choice ->
            getOrderDetailsProductAdditionFromChoice(choice, orderMode)
        }
    )

    /**
     * Each selected choice becomes one addition, priced for the same order mode as its product.
     */
    private fun getOrderDetailsProductAdditionFromChoice(choice: Choice, orderMode: OrderMode) =
        OrderDetailsProductAddition(
            additionId = choice.choiceID,
            name = choice.name,
            price = choice.getPrice(orderMode)
        )

    /**
     * shouldRefresh only affects the repository path. The checkout path always rebuilds the
     * details from local data.
     */
    data class Parameters(
        val orderNumber: String,
        val referralScreen: OrderDetailsReferralScreen,
        val shouldRefresh: Boolean = true
    )
}
