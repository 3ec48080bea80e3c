/*
 * Backs the basket screen: it holds the current Cart, loads the restaurant's menu and menu rules,
 * and turns the basket into list rows, a total price and an orderable flag that the screen
 * observes through LiveData. Basket changes from init, quantity changes, remarks, deletion, undo
 * and order-mode switches all run through launchWithLock on one shared Mutex. Quantity, remark,
 * deletion and order-mode changes replace basket with a changed copy and then call updateBasket,
 * which recomputes every price and posts the results. init must be called first, because basket is
 * lateinit and menu, restaurant and menuRules stay null until its load completes. Analytics events
 * are sent through trackingManager alongside these changes.
 */
package com.telvinor.android.activity.basket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.activity.basket.BasketListItem.Info
import com.telvinor.android.activity.basket.BasketListItem.Message
import com.telvinor.android.activity.basket.BasketListItem.MovMessage
import com.telvinor.android.activity.basket.BasketListItem.Space
import com.telvinor.android.activity.basket.BasketListItem.UnavailableItemWarning
import com.telvinor.android.activity.basket.BasketListItem.Warning
import com.telvinor.android.activity.basket.BasketListItem.XfmMessage
import com.telvinor.android.activity.basket.BasketListItem.XfmOnlyMessage
import com.telvinor.android.analytics.AnalyticsCheckoutType.V2
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.AnalyticsScreenName.BASKET
import com.telvinor.android.analytics.AnalyticsScreenName.CHECKOUT
import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.cart.CartProductsConverter
import com.telvinor.android.core.cart.CartTools
import com.telvinor.android.core.checkout.ordertime.GetSelectedOrderTime
import com.telvinor.android.core.checkout.ordertime.GetUnavailableProductsForBasket
import com.telvinor.android.core.time.GetServerTime
import com.telvinor.android.deprecateddata.ActiveDiscount
import com.telvinor.android.deprecateddata.Cart
import com.telvinor.android.deprecateddata.Product
import com.telvinor.android.domain.config.model.OrderFlow
import com.telvinor.android.domain.menurules.model.MenuRulesDomainModel
import com.telvinor.android.domain.menurules.model.ProductAgeRestrictionDomainModel
import com.telvinor.android.domain.selectedlocation.SelectedLocationRepository
import com.telvinor.android.getTimeString
import com.telvinor.android.optimizely.usecase.GetHandlingTimeRestrictedDineInProductsEnabled
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.deliveryarea.DeliveryCostRange
import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.enums.OrderMode.DELIVERY
import com.telvinor.android.repositories.enums.OrderMode.DINE_IN
import com.telvinor.android.repositories.enums.OrderMode.PICKUP
import com.telvinor.android.repositories.menu.MenuRepository
import com.telvinor.android.repositories.menu.datasources.MenuParameters
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.repositories.service.RequestResponse
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.usecase.GetMenuRules
import com.telvinor.android.usecase.GetOrderFlow
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.usecase.IsProductAgeRestricted
import com.telvinor.android.usecase.SetBasket
import com.telvinor.android.usecase.SetOrderMode
import com.telvinor.android.util.Result
import com.telvinor.android.util.launchWithLock
import com.telvinor.android.util.successValue
import java.math.BigDecimal
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex

class BasketViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider,
    private val menuRepository: MenuRepository,
    private val selectedLocationRepository: SelectedLocationRepository,
    private val serverTimeRepository: ServerTimeRepository,
    private val deliveryTypeMapper: AnalyticsDeliveryTypeMapper,
    internal val getOrderFlow: GetOrderFlow,
    private val getOrderMode: GetOrderMode,
    private val setOrderMode: SetOrderMode,
    private val getUnavailableProductsForBasket: GetUnavailableProductsForBasket,
    private val getSelectedOrderTime: GetSelectedOrderTime,
    private val getServerTime: GetServerTime,
    private val getMenuRules: GetMenuRules,
    private val getRestrictedItemHandlingEnabled: GetHandlingTimeRestrictedDineInProductsEnabled,
    private val setBasket: SetBasket,
    private val isAgeVerificationEnabled: IsAgeVerificationEnabled,
    private val isProductAgeRestricted: IsProductAgeRestricted
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Set by init and then replaced with changed copies under the mutex. Reading it before init
     * throws UninitializedPropertyAccessException.
     */
    lateinit var basket: Cart

    /**
     * menu, menuRules and restaurant stay null until the load in init finishes. updateBasket shows
     * no price rows while menu or restaurant is null.
     */
    private var menu: Menu? = null
    private var menuRules: MenuRulesDomainModel? = null
    private var restaurant: Restaurant? = null

    /**
     * Each read blocks the calling thread on getOrderMode. The value is never cached, so it can
     * change between reads within one update.
     */
    val orderMode: OrderMode get() = runBlocking { getOrderMode.execute().value }

    /**
     * These are created as MutableLiveData but exposed read-only. This class writes to them only
     * with postValue through mutable(), so writes from background coroutines are allowed.
     */
    val basketListItems: LiveData<List<BasketListItem>> = MutableLiveData()
    val totalPrice: LiveData<BigDecimal> = MutableLiveData()
    val orderable: LiveData<Boolean> = MutableLiveData()
    val error: LiveData<RequestError> = MutableLiveData()
    val unavailableItems: LiveData<List<UnavailableItemUiModel>> = MutableLiveData()

    /**
     * Shared by every launchWithLock call here, so one basket change and its updateBasket finish
     * before the next change reads basket.
     */
    private val mutex = Mutex()

    /*
    * Resolved once on first access, blocking the calling thread
    * */
    val orderFlow: OrderFlow by lazy {
        runBlocking {
            getOrderFlow.execute().value
        }
    }

    /**
     * The stored basket is assigned at once. Loading happens in a locked coroutine, while the
     * basket-page analytics event is sent straight away without waiting for that load.
     */
    fun init(basket: Cart?, restaurantId: String) {
        // A restaurant with no stored basket starts with an empty one.
        this.basket = basket ?: Cart()

        launchWithLock(mutex) {
            // This first pass runs before menu and restaurant are loaded. It only posts a result
            // when the basket is empty; otherwise it stops at the null check.
            updateBasket()
            val parameters = MenuParameters(restaurantId, language)
            // Menu and restaurant are both taken from the same success body. A request error is
            // posted to error, and whatever was loaded earlier is kept.
            when (val response = menuRepository.get(parameters, true)) {
                is RequestResponse -> {
                    response.successBody?.apply {
                        this@BasketViewModel.menu = this.menu
                        this@BasketViewModel.restaurant = this.restaurant
                    }
                    response.requestError?.let {
                        error.mutable().postValue(it)
                    }
                }
            }

            // A failed rules lookup leaves menuRules null, and convertToBasketListItems then shows
            // no age labels.
            menuRules = getMenuRules
                .execute(GetMenuRules.Parameters(restaurantId))
                .successValue()

            // This second pass has the loaded menu, restaurant and rules, so the full rows and
            // prices can be built.
            updateBasket()
        }
        trackingManager.trackBasketPage(
            analyticsTitleManager.showBasket,
            restaurantId,
            deliveryTypeMapper.map(orderMode),
            V2
        )
    }

    /**
     * Builds every basket row and posts orderable, the rows and totalPrice, in that order. Callers
     * in this class run it under the mutex.
     */
    internal suspend fun updateBasket() {
        // An empty basket posts only an empty row list; orderable and totalPrice keep their last
        // values.
        if (basket.productList.isEmpty()) {
            basketListItems.mutable().postValue(emptyList())
            return
        }

        val restaurant = this.restaurant
        val selectedLocation = selectedLocationRepository.getSelectedLocation()

        val listItems = mutableListOf<BasketListItem>()

        // For pickup or dine in, a warning row goes first, but only if the restaurant also
        // delivers and its delivery status is OPEN or PREORDER at the current server time.
        if (orderMode.isOneOf(PICKUP, DINE_IN)) {
            if (restaurant?.orderMode == OrderMode.DELIVERY_AND_PICKUP) {
                when (restaurant.getDeliveryOpeningStatus(serverTimeRepository.getServerTime(country))) {
                    OpeningStatus.OPEN,
                    OpeningStatus.PREORDER -> {
                        addPickupWarning(listItems)
                    }
                    else -> {
                        // Can't order for delivery at this time
                    }
                }
            }
        }

        val menu = this.menu
        // If any of these is still null, the method returns without posting, so any warning
        // collected above is dropped and the screen keeps its previous rows.
        if (menu == null || restaurant == null || selectedLocation == null) {
            return
        }

        val restaurantId = restaurant.id
        // The current basket is stored for this restaurant before any prices are worked out.
        setBasket.execute(SetBasket.Param(basket, restaurantId))

        // This also posts to unavailableItems as a side effect. It is fetched before the rows are
        // built, but its warnings are added near the end of the list.
        val unavailableProducts = getListOfUnavailableProducts()

        listItems.addAll(convertToBasketListItems(basket.productList))
        listItems.add(Space())

        val serverTime = serverTimeRepository.getServerTime(country)

        // orderPrice, computed with the false flag, drives the subtotal row, plastic bag cost,
        // delivery-range lookup and voucher base. orderTotal, computed with the true flag, is used
        // only for the minimum-order check.
        val orderPrice = CartTools.calculateCartTotal(basket, orderMode, false)
        val allUsedDiscounts = arrayListOf<ActiveDiscount>()
        // allUsedDiscounts is an out list that this call fills; the grouped discount rows are
        // built from it later.
        val totalDiscount = CartTools.calculateAllDiscounts(
            basket,
            menu.getDiscounts(serverTime),
            allUsedDiscounts,
            orderMode,
            menu.plasticBag,
            false
        )

        val orderTotal = CartTools.calculateCartTotal(basket, orderMode, true)

        // Total after any discounts
        val totalAfterDiscounts = orderTotal.minus(totalDiscount)

        // The order total cannot be below zero
        val movSubTotal = totalAfterDiscounts.max(BigDecimal.ZERO)

        val plasticBagCosts = CartTools.calculatePlasticBagCosts(
            basket.size,
            orderMode,
            menu.plasticBag,
            orderPrice)

        val deliveryDetails = restaurant.getDeliveryDetails(selectedLocation)
        val deliveryCostRanges = deliveryDetails?.deliveryCostRanges
        val deliveryCostRange = getDeliveryCostRange(deliveryCostRanges, orderPrice, totalDiscount)
        // Delivery cost is null outside delivery, so no delivery row is shown. In delivery mode, a
        // missing range shows a cost of zero.
        val deliveryCosts = if (orderMode == DELIVERY) {
            deliveryCostRange?.deliveryCost ?: BigDecimal.ZERO
        } else null
        val deliveryCostMessage = getDeliveryCostMessage(deliveryCostRange)

        // The voucher is applied to the price after delivery, plastic bag and discounts. For
        // example, 20.00 + 2.50 delivery + 0.50 bag − 3.00 discount gives a base of 20.00.
        val voucherReduction = basket.voucher?.let {
            val priceWithDelivery = orderPrice + (deliveryCosts ?: BigDecimal.ZERO)
            val priceWithoutDiscounts = priceWithDelivery + plasticBagCosts
            val priceAfterDiscounts = priceWithoutDiscounts - totalDiscount
            CartTools.calculateVoucherDiscountAmount(it, basket, priceAfterDiscounts)
        } ?: BigDecimal.ZERO
        // This uses the same sum as the voucher base. Continuing the example, a voucher reduction
        // of 5.00 leaves 15.00, and takeaway pay is then worked out from that 15.00.
        val totalBeforeVouchers = orderPrice + plasticBagCosts + (deliveryCosts ?: BigDecimal.ZERO) - totalDiscount
        val totalAfterVouchers = totalBeforeVouchers - voucherReduction
        val takeawayPayReduction = basket.takeawayPayAllowance?.let {
            CartTools.calculateTakeawayPayDiscountAmount(it, totalAfterVouchers)
        } ?: BigDecimal.ZERO

        val transactionCosts = getTransactionCost(takeawayPayReduction, totalAfterVouchers)
        // The Total row and totalPrice come from CartTools.calculateOrderTotal, clamped at zero,
        // not from the running sums above.
        val orderTotalPrice = getTotalBasketPrice(basket)

        listItems.add(Info.Subtotal(orderPrice))

        if (plasticBagCosts != BigDecimal.ZERO) {
            menu.plasticBag?.name?.let {
                listItems.add(Info.PlasticBag(plasticBagCosts, it))
            }
        }
        // The transaction-cost row appears only for a positive cost. It is absent when takeaway
        // pay covers the whole total or when no payment method is set.
        transactionCosts
            ?.takeIf { it > BigDecimal.ZERO }
            ?.let {
                listItems.add(Info.TransactionCost(it, basket.paymentMethodId ?: 0, country))
            }
        deliveryCosts?.let { listItems.add(Info.DeliveryCost(it, deliveryCostMessage)) }

        // Uses of the same discount merge into one row. For example, two uses of a discount at
        // 1.50 each become a single row of 3.00 named "2× " plus the discount name, while a single
        // use keeps the plain name.
        val groupedDiscounts = allUsedDiscounts.groupBy({ it.discount }, { it }).mapValues {
            val reduction = it.value.fold(BigDecimal.ZERO) { total, discount ->
                total.plus(discount.discountPrice)
            }
            val representativeDiscount = it.value.first()
            val name = with(representativeDiscount) {
                val repeat = it.value.count()
                if (repeat == 1) discount.name else "$repeat× ${discount.name}"
            }
            return@mapValues Info.Discount(reduction, name)
        }.values

        listItems.addAll(groupedDiscounts)

        val voucher = basket.voucher

        // The voucher row is shown only when the voucher actually reduces the price.
        if (voucher != null && voucherReduction > BigDecimal.ZERO) {
            listItems.add(Info.Voucher(voucherReduction, voucher.name))
        }

        if (takeawayPayReduction > BigDecimal.ZERO) {
            listItems.add(Info.TakeawayPay(takeawayPayReduction))
        }

        listItems.add(Info.Total(orderTotalPrice))
        listItems.add(Space())
        if (shouldShowXfmMessage()) {
            listItems.add(XfmMessage())
        }

        // productList is non-empty at this point, so all() is false unless at least one product
        // exists and every product is excluded from the minimum.
        val movHiddenDueToContainingOnlyXfmProducts = basket.productList.all { it.isProductExcludeFromMinimum }

        // A basket made only of excluded products gets the XfmOnlyMessage and counts as not
        // reaching the minimum, so it can never be ordered.
        val movReached = if (movHiddenDueToContainingOnlyXfmProducts) {
            listItems.add(XfmOnlyMessage())
            false
        } else {
            // The minimum order value applies only to delivery. Pickup, dine in and missing
            // delivery details all use zero, which any non-negative subtotal meets.
            val minimumOrderValue = deliveryDetails?.let {
                if (orderMode == DELIVERY) it.minimumOrderCost ?: BigDecimal.ZERO
                else BigDecimal.ZERO
            } ?: BigDecimal.ZERO

            val movReached = movSubTotal >= minimumOrderValue
            if (!movReached) {
                // The message shows the shortfall. For example, a subtotal of 12.00 against a
                // minimum of 15.00 shows 3.00 still needed.
                val deliveryInfo = MovMessage(
                    restaurant.name,
                    minimumOrderValue.minus(movSubTotal),
                    minimumOrderValue
                )
                listItems.add(deliveryInfo)
            }
            movReached
        }

        listItems.add(Space())

        handleProductAvailability(listItems, unavailableProducts)

        // Ordering needs both the minimum order value met and no products flagged unavailable for
        // the chosen time.
        val orderable = movReached && unavailableProducts.isEmpty()

        this.orderable.mutable().postValue(orderable)
        basketListItems.mutable().postValue(listItems)
        totalPrice.mutable().postValue(orderTotalPrice)
    }

    private fun handleProductAvailability(
        listItems: MutableList<BasketListItem>,
        unavailableProducts: List<UnavailableItemUiModel>
    ) {
        // When products are unavailable, each one gets its own warning row, followed by one
        // message and a spacer. An empty list adds nothing.
        if (unavailableProducts.isNotEmpty()) {
            listItems.addAll(unavailableProducts.map { UnavailableItemWarning(it) })

            // The plural text is used only for two or more unavailable products.
            val unavailableWarning = getMessageForUnavailableProducts(unavailableProducts.size > 1)
            listItems.add(Message(unavailableWarning))
            listItems.add(Space())
        }
    }

    private fun getMessageForUnavailableProducts(isPlural: Boolean): String {
        return if (isPlural) {
            TextProvider.get("basket", "basket", "dine_in_remove_items")
        } else {
            TextProvider.get("basket", "basket", "dine_in_remove_item")
        }
    }

    /**
     * Returns the products that cannot be ordered at the selected time and posts the same list to
     * unavailableItems. When the feature flag is not true, the result is empty and an empty list
     * is posted. When restaurant is null, an empty list is returned without posting.
     */
    private suspend fun getListOfUnavailableProducts(): ArrayList<UnavailableItemUiModel> {
        return getRestrictedItemHandlingEnabled.execute().successValue()
            .takeIf { it == true }
            ?.let {
                val listOfUnavailableProducts: ArrayList<UnavailableItemUiModel> = arrayListOf()
                val restaurant = restaurant ?: return listOfUnavailableProducts
                val param = GetSelectedOrderTime.Params(restaurant.id)
                val selectedTime = getSelectedOrderTime.execute(param).successValue().let {
                    // The stored "ASAP" choice is swapped for the current server time as a time
                    // string, so the lookup always gets a concrete time.
                    if (it == "ASAP") {
                        getTimeString((getServerTime.execute() as Result.Success<Calendar>).value)
                    } else {
                        it
                    }
                }

                val unavailableProductsParams = GetUnavailableProductsForBasket.Parameters(
                    selectedTime, restaurant.id, orderMode
                )

                when (val result = getUnavailableProductsForBasket.execute(unavailableProductsParams)) {
                    is Result.Success -> {
                        result
                            .successValue()
                            ?.map { mapToUiModel(it) }
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { listOfUnavailableProducts.addAll(it) }
                    }
                    is Result.Error -> {
                        // This is kotlin's error(), not the error LiveData, so a failed lookup
                        // throws IllegalStateException out of updateBasket.
                        error("getUnavailableProductsForBasket error occurred")
                    }
                }
                unavailableItems.mutable().postValue(listOfUnavailableProducts)
                listOfUnavailableProducts
            } ?: run {
            unavailableItems.mutable().postValue(emptyList())
            arrayListOf()
        }
    }

    private fun mapToUiModel(model: GetUnavailableProductsForBasket.UnavailableProductTime)
                : UnavailableItemUiModel {
        return UnavailableItemUiModel(
            model.productName,
            model.timePeriod,
            getProductsNotAvailableMessage(model)
        )
    }

    /**
     * Destructuring takes productName and timePeriod from the model's first two components. They
     * replace the literal "$product" and "$times" placeholders in the text.
     */
    private fun getProductsNotAvailableMessage(model: GetUnavailableProductsForBasket.UnavailableProductTime): String {
        val (productName, timePeriod) = model

        return TextProvider
            .get("checkout", "delivery", "product_time_error")
            .replace("\$product", productName)
            .replace("\$times", "$timePeriod")
    }

    /**
     * Returns zero when the country or menu is unknown. Otherwise it returns the full order total,
     * clamped so it never goes below zero.
     */
    private fun getTotalBasketPrice(basket: Cart): BigDecimal {
        val country = configRepository.getCountry()
        val menu = menu
        var orderTotalPrice = BigDecimal.ZERO

        if (country != null && menu != null) {
            val serverTime = serverTimeRepository.getServerTime(country)
            orderTotalPrice = CartTools.calculateOrderTotal(
                restaurant,
                selectedLocationRepository.getSelectedLocation(),
                basket,
                orderMode,
                menu.getDiscounts(serverTime),
                menu.plasticBag,
                true,
                basket.paymentMethodId ?: 0
            ).max(BigDecimal.ZERO)
        }

        return orderTotalPrice
    }

    /**
     * Adds exactly one warning row. Pickup in the dine-in flow gets Warning.Pickup. Other pickup
     * flows get the delivery-switch variant only if the restaurant delivers and has delivery
     * details for the selected address. Every order mode other than PICKUP gets Warning.DineIn.
     */
    private fun addPickupWarning(listItems: MutableList<BasketListItem>) {
        when (orderMode) {
            PICKUP -> {
                when (orderFlow) {
                    OrderFlow.DINE_IN -> listItems.add(Warning.Pickup)
                    else -> {
                        val modeAllowsDelivery = (restaurant?.orderMode == OrderMode.DELIVERY_AND_PICKUP)
                        val selectedLocation = selectedLocationRepository.getSelectedLocation()

                        val restaurantServesSelectedAddress = selectedLocation?.let { address ->
                            restaurant?.getDeliveryDetails(address)
                        } != null

                        if(modeAllowsDelivery && restaurantServesSelectedAddress) {
                            listItems.add(Warning.PickupWithDeliverySwitch)
                        } else {
                            listItems.add(Warning.Pickup)
                        }
                    }
                }
            }
            else -> {
                listItems.add(Warning.DineIn)
            }
        }
    }

    /**
     * Outside delivery this returns null. In delivery, the range is chosen from the order price
     * minus discounts; for example, 25.00 − 5.00 selects the range for 20.00.
     */
    private fun getDeliveryCostRange(
        ranges: List<DeliveryCostRange>?,
        orderPrice: BigDecimal,
        totalDiscount: BigDecimal
    ): DeliveryCostRange? =
        if (orderMode == DELIVERY) {
            val orderSubTotal = orderPrice.minus(totalDiscount)
            CartTools.calculateDeliveryCost(
                ranges,
                orderSubTotal
            )
        } else null

    /**
     * Builds the delivery-cost hint from a range's bounds. For example, bounds of 10 and 20 fill
     * "delivery_between"; a minimum of 0 and a maximum of 15 fill "delivery_until". A zero maximum
     * or any null bound gives no message. The text is lowercased with the default locale.
     */
    private fun getDeliveryCostMessage(deliveryCostRange: DeliveryCostRange?): String? {
        val minimumOrderValue = deliveryCostRange?.minimumOrderValue
        val maximumOrderValue = deliveryCostRange?.maximumOrderValue
        var deliveryCostMessage: String? = null

        if (minimumOrderValue != null && maximumOrderValue != null) {
            deliveryCostMessage = when {
                minimumOrderValue.compareTo(BigDecimal.ZERO) != 0
                        && maximumOrderValue.compareTo(BigDecimal.ZERO) != 0 -> {
                    var deliveryCostBetweenMessage = TextProvider
                        .get("basket", "basket", "delivery_between")
                        .replace("\$min", minimumOrderValue.asCurrencyString(country, language))
                    deliveryCostBetweenMessage =
                        deliveryCostBetweenMessage.replace("\$max", maximumOrderValue.asCurrencyString(country, language))
                    deliveryCostBetweenMessage.lowercase(Locale.getDefault())
                }
                minimumOrderValue.compareTo(BigDecimal.ZERO) == 0
                        && maximumOrderValue.compareTo(BigDecimal.ZERO) != 0 -> {
                    val deliveryCostUntilMessage = TextProvider
                        .get("basket", "basket", "delivery_until")
                        .replace("\$costs", maximumOrderValue.asCurrencyString(country, language))
                    deliveryCostUntilMessage.lowercase(Locale.getDefault())
                }
                else -> null
            }
        }

        return deliveryCostMessage
    }

    /**
     * Returns null, so no row is shown, when takeaway pay equals the remaining total or when the
     * basket has no payment method or the restaurant no payment methods. Otherwise the cost is
     * computed on the remaining total.
     */
    private fun getTransactionCost(takeawayPayDiscount: BigDecimal, orderPrice: BigDecimal): BigDecimal? {
        // don't allow any transaction costs if the order is completely paid for by takeaway pay
        if (takeawayPayDiscount == orderPrice) {
            return null
        }
        val paymentMethodId = basket.paymentMethodId
        val paymentMethods = restaurant?.paymentMethods

        val transactionCosts = if (paymentMethodId != null && paymentMethods != null) {
            CartTools.calculateTransactionCosts(
                CartProductsConverter.convertPaymentMethods(paymentMethods),
                paymentMethodId,
                orderPrice
            )
        } else null

        return transactionCosts
    }

    /**
     * True when any product, or any selected choice of a product, is excluded from the minimum
     * order value.
     */
    private fun shouldShowXfmMessage() = basket.productList.any {
        it.isProductExcludeFromMinimum || it.selectedChoices.any { choice -> choice.isExcludedFromMinimum }
    }

    /**
     * Builds one row per distinct product-and-choices id, counting the identical entries. For
     * example, entries A, A and B give two rows with amounts 2 and 1, in order of first
     * appearance.
     */
    private fun convertToBasketListItems(basketProducts: ArrayList<Product>): List<BasketListItem> {
        return if (basketProducts.size > 0) {
            basketProducts.distinctBy { it.getProductAndChoicesIds() }.map { product ->
                val amount = basket.productList.count {
                    it.getProductAndChoicesIds() == product.getProductAndChoicesIds()
                }
                val productGroup = menu?.getProductGroupBySizeId(product.getSelectedSize().sizeid)
                // The size name is shown only when the product's group offers more than one size.
                val moreThanOneSizeAvailable = productGroup?.sizes?.size?.let { it > 1 } ?: false
                val sizeName = if (moreThanOneSizeAvailable) product.getSelectedSize().name else null

                val choiceIds = product.getSelectedChoices().map { it.choiceID }
                // The age label is the highest age from the size's product rules and the rules of
                // its selected choices. For example, a product rule of 16 and a choice rule of 18
                // give "18+"; with no rules there is no label.
                val minAgeFromProduct = menuRules?.let { rules ->
                    rules.productRules?.get(product.getSelectedSize().sizeid)?.let {
                        it.filterIsInstance<ProductAgeRestrictionDomainModel>()
                    }
                } ?: emptyList()
                val minAgeFromChoices = menuRules?.additionRules
                    ?.filter { choiceIds.contains(it.key) }
                    ?.flatMap { it.value }
                    ?.filterIsInstance<ProductAgeRestrictionDomainModel>()
                    ?: emptyList()
                val minAge = (minAgeFromProduct + minAgeFromChoices).map { it.age }.maxOrNull()

                // Product notes count as enabled while the restaurant is not loaded.
                val isProductNoteEnabled = restaurant?.isProductNoteEnabled ?: true
                val hasProductAvailabilityTimes = !product.availabilityTimes.isNullOrEmpty()
                val formattedMinAge = minAge?.let { "$it+" }

                BasketListItem.Product(
                    product,
                    sizeName,
                    amount,
                    isProductNoteEnabled,
                    hasProductAvailabilityTimes,
                    formattedMinAge,
                    orderMode
                )
            }.toMutableList()
        } else {
            arrayListOf()
        }
    }

    /**
     * The minimum-order flag is read before the change, so the reached-MOV event fires only when
     * the added product moves the basket from below the minimum to at or above it.
     */
    fun incrementProductQuantity(product: Product) {
        val mov = basket.isMinimumOrderValueReached
        launchWithLock(mutex) {
            val index = basket.productList.indexOf(product)

            if (index < 0 || index > basket.productList.size) return@launchWithLock

            // A copy of the product is inserted at the position of the existing entry, so the new
            // entry is a separate object.
            basket = basket.copy().apply { productList.add(index, product.copy()) }

            updateBasket()
            trackAddToCartEvent(product, 1, basket)
            if (isMinimumOrderValueReached() && !mov) {
                trackReachedMOVEvent()
            }
        }
    }

    /**
     * This only removes while more than one identical entry exists, so the last one stays.
     * Removing it entirely goes through deleteProduct.
     */
    fun decrementProductQuantity(product: Product) {
        launchWithLock(mutex) {
            val amount = basket.productList.count {
                it.getProductAndChoicesIds() == product.getProductAndChoicesIds()
            }
            if (amount > 1) {
                // remove drops the first element in the copied list that equals product.
                basket = basket.copy().apply { productList.remove(product) }

                updateBasket()
                trackRemoveFromCartEvent(product, 1, basket)
            }
        }
    }

    /**
     * productId is compared with getProductAndChoicesIds, so every identical entry gets the new
     * remark. The event is tracked before setRemark, so it sees the old remark and reports an add
     * when that was empty, or an edit otherwise.
     */
    fun setRemark(productId: String, newRemark: String?) {
        launchWithLock(mutex) {
            basket = basket.copy().apply {
                productList.filter { it.getProductAndChoicesIds() == productId }.forEach {
                    trackProductRemarksEvent(it)
                    it.setRemark(newRemark)
                }
            }
            updateBasket()
        }
    }

    /**
     * The Undoable is built at once on the calling thread, with the first position and count of
     * the group, before the locked removal runs. It is returned so that undo can restore the group
     * later.
     */
    fun deleteProduct(product: Product): Undoable {
        val productQuantity = basket.productList.count {
            it.getProductAndChoicesIds() == product.getProductAndChoicesIds()
        }
        val undoable = Undoable(
            product,
            basket.productList.indexOfFirst { it.getProductAndChoicesIds() == product.getProductAndChoicesIds() },
            productQuantity
        )

        launchWithLock(mutex) {
            basket = basket.copy().apply {
                productList.removeAll { it.getProductAndChoicesIds() == product.getProductAndChoicesIds() }
            }
            trackRemoveFromCartEvent(product, productQuantity, basket)
            // The clear-cart event fires only when this deletion left the basket empty.
            if (basket.isEmpty) {
                trackClearCartEvent()
            }

            updateBasket()
        }

        return undoable
    }

    /**
     * Only queues restoreProducts behind the mutex, so it runs after any pending change, including
     * the deletion it reverses.
     */
    fun undo(undoable: Undoable) {
        launchWithLock(mutex) {
            restoreProducts(undoable)
        }
    }

    /**
     * This also writes the result into basket.isMinimumOrderValueReached, which
     * incrementProductQuantity reads as the previous state. It is false when no location is
     * selected. Outside delivery the threshold is zero.
     */
    private fun isMinimumOrderValueReached(): Boolean {
        val address = selectedLocationRepository.getSelectedLocation() ?: return false
        val orderTotal = CartTools.calculateCartTotal(
            basket, orderMode, true
        ).max(BigDecimal.ZERO)

        val movForDelivery = if (orderMode == DELIVERY) {
            restaurant?.getDeliveryDetails(address)?.minimumOrderCost
        } else null

        val reached = orderTotal >= (movForDelivery ?: BigDecimal.ZERO)
        basket.isMinimumOrderValueReached = reached
        return reached
    }

    /**
     * Works out what switching to delivery would change. Products whose size is only for pickup or
     * dine in would be removed. Others are listed when their price with choices differs; for
     * example, 8.00 now and 9.00 for delivery. The switch happens here only if neither list has
     * entries; otherwise the lists are returned for the screen to show.
     */
    fun requestSwitchToDelivery(): PickupWarningMessage {
        val products = basket.productList.distinctBy { it.getProductAndChoicesIds() }

        val productsRemoving = products
            .filter { it.getSelectedSize().orderMode.isOneOf(PICKUP, DINE_IN) }
            .map { ProductAvailabilityChange(it.name) }

        // Products whose price differs for delivery, leaving out those exclusive to pickup or dine in
        val productsWithPriceChanges = products.mapNotNull { product ->
            val deliveryPrice = product.getSelectedChoices().fold(product.getPrice(DELIVERY)) { value, choice ->
                value + choice.getPrice(DELIVERY)
            }
            // Both prices add the selected choices' prices onto the base price for their mode.
            val currentPrice = product.getSelectedChoices().fold(product.getPrice(orderMode)) { value, choice ->
                value + choice.getPrice(orderMode)
            }
            if (deliveryPrice != currentPrice && !product.getSelectedSize().orderMode.isOneOf(PICKUP, DINE_IN)) {
                ProductPriceChange(product.name, currentPrice, deliveryPrice)
            } else null
        }

        if (productsRemoving.isNotEmpty()) {
            // This event fires for any pickup-only item, even though the switch itself then waits.
            trackHasPickupOnlyItemsOnSwitch()
        }

        if(productsWithPriceChanges.isEmpty() && productsRemoving.isEmpty()) {
            // The current basket is passed as restoredBasket, so setOrderMode keeps it unfiltered
            // and tracks no removals.
            setOrderMode(DELIVERY, basket)
        }

        return PickupWarningMessage(productsWithPriceChanges, productsRemoving)
    }

    /**
     * Inside this method orderMode is the parameter, which shadows the orderMode property.
     * DELIVERY_AND_PICKUP fails the check with IllegalStateException before anything is launched.
     */
    fun setOrderMode(orderMode: OrderMode, restoredBasket: Cart? = null) {
        check(orderMode != OrderMode.DELIVERY_AND_PICKUP) { "DELIVERY_AND_PICKUP not allowed" }

        launchWithLock(mutex) {
            setOrderMode.execute(orderMode)
            trackOrderModeSwitchEvent()

            val allProducts = basket.productList

            // With no restoredBasket, products the new mode does not support are dropped from a
            // copy. A given restoredBasket replaces basket as it is.
            basket = restoredBasket ?: basket.copy().apply {
                productList.clear()
                productList.addAll(allProducts.filter { product ->
                    orderMode.supports(product.getSelectedSize().orderMode)
                })
            }

            // Removal events are sent one per dropped entry, each with a quantity of 1, only when
            // the basket was filtered here.
            if (restoredBasket == null) {
                allProducts.filter { product ->
                    !orderMode.supports(product.getSelectedSize().orderMode)
                }.forEach {
                    trackRemoveFromCartEvent(it, 1, basket)
                }
            }

            updateBasket()
        }
    }

    fun priceText(price: BigDecimal) =
        "${TextProvider.get("basket", "bottom", "checkout")} (${price.asCurrencyString()})"

    /**
     * Formats the amount with the view model's current country and language.
     */
    fun BigDecimal.asCurrencyString() = asCurrencyString(country, language)

    fun trackHasClosedBasket() {
        trackingManager.trackHasClosedBasket(
            analyticsTitleManager.hasClosedBasket,
            CHECKOUT,
            deliveryTypeMapper.map(orderMode),
            V2
        )
    }

    /**
     * Runs the age check and the event in a separate coroutine outside the mutex, so it uses the
     * basket passed in rather than reading the field later. The age restriction is looked up only
     * when age verification is enabled; a failed lookup counts as false. Nothing is tracked while
     * restaurant is null.
     */
    internal fun trackAddToCartEvent(product: Product, productQuantity: Int, basket: Cart) {
        val restaurantId = restaurant?.id ?: return

        launch {
            val isAgeRestricted = if (!isAgeVerificationEnabled()) false
            else {
                isProductAgeRestricted
                    .execute(IsProductAgeRestricted.Parameters(restaurantId, product))
                    .successValue() ?: false
            }
            trackingManager.trackAddToCart(
                analyticsTitleManager.addToCart,
                restaurantId,
                product.selectedSize.sizeid,
                product.selectedSize.name,
                product.getPriceWithAdditions(orderMode),
                productQuantity,
                product.categoryName,
                getTotalBasketPrice(basket).asCurrencyString(),
                basket.size,
                isAgeRestricted
            )
        }
    }

    /**
     * Unlike the add event, this runs straight away on the caller's coroutine and sends no age
     * flag. It does nothing while restaurant is null.
     */
    private fun trackRemoveFromCartEvent(product: Product, productQuantity: Int, basket: Cart) {
        val restaurantId = restaurant?.id ?: return
        trackingManager.trackRemoveFromCart(
            analyticsTitleManager.removeFromCart,
            restaurantId,
            product.selectedSize.sizeid,
            product.selectedSize.name,
            product.getPriceWithAdditions(orderMode),
            productQuantity,
            product.categoryName,
            getTotalBasketPrice(basket).asCurrencyString(),
            basket.size
        )
    }

    /**
     * An empty or null current remark is tracked as adding a remark; any other current remark is
     * tracked as an edit.
     */
    private fun trackProductRemarksEvent(product: Product) {
        if (product.getRemark().isNullOrEmpty()) {
            trackingManager.trackAddProductRemarks(
                analyticsTitleManager.addProductRemarks,
                product.selectedSize.sizeid,
                product.selectedSize.name
            )
        } else {
            trackingManager.trackEditProductRemarks(
                analyticsTitleManager.editProductRemarks,
                product.selectedSize.sizeid,
                product.selectedSize.name
            )
        }
    }

    private fun trackReachedMOVEvent() {
        trackingManager.trackReachedMOV(analyticsTitleManager.reachMov)
    }

    private fun trackClearCartEvent() {
        trackingManager.trackClearCart(analyticsTitleManager.clearCart)
    }

    private fun trackOrderModeSwitchEvent() {
        trackingManager.trackOrderModeSwitch(
            analyticsTitleManager.switchOrderMode,
            deliveryTypeMapper.map(orderMode),
            BASKET
        )
    }

    private fun trackHasPickupOnlyItemsOnSwitch() {
        trackingManager.trackHasPickupOnlyItems(
            analyticsTitleManager.hasPickupOnlyItems,
            BASKET,
            deliveryTypeMapper.map(orderMode),
            V2
        )
    }

    /**
     * Only a successful true result counts as enabled; errors and null count as disabled.
     */
    private suspend fun isAgeVerificationEnabled() = isAgeVerificationEnabled.execute().successValue() == true

    fun trackScreenName(screenName: Int) {
        trackingManager.trackScreenName(screenName)
    }
}
