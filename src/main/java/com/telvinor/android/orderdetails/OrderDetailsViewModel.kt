/*
 * Backs the order details and confirmation screen. init takes the navigation arguments once and
 * fills the screen's LiveData from them without waiting. On the way it loads the stored basket for
 * the restaurant, because products and reorder data come from that basket. A coroutine then
 * handles tipping. When the arguments are incomplete, it fetches the order from the repository,
 * and refreshOrderDetailsUI fills only the fields still null. When they are complete, it requests
 * tipping availability directly. The tracking methods read the filled LiveData, basket and menu,
 * then clear the completed order data, so init must run before them.
 */
package com.telvinor.android.orderdetails

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telvinor.android.ageverification.uimapper.ConsentRequiredUiMapper
import com.telvinor.android.analytics.AnalyticsCheckoutType
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.cart.CartTools
import com.telvinor.android.core.dinein.GetDineInMaxDistance
import com.telvinor.android.core.orderdetail.usecase.GetSubTotal
import com.telvinor.android.core.successpage.usecase.ClearCompletedOrderData
import com.telvinor.android.core.tipping.usecase.GetTippingAvailability
import com.telvinor.android.deprecateddata.Product
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.model.ProductDetails
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled
import com.telvinor.android.orderdetails.uimodel.ReorderUiModel
import com.telvinor.android.repositories.basket.BasketRepository
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.datasources.MenuParameters
import com.telvinor.android.repositories.orderdetails.OrderDetailsRepository
import com.telvinor.android.repositories.orderdetails.datasource.OrderDetailsRequestParameters
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.repositories.time.ServerTimeRepository
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import com.telvinor.android.repositories.userlocation.UserLocationProvider
import com.telvinor.android.usecase.GetAgeRestrictionsForBasket
import com.telvinor.android.usecase.GetAgeRestrictionsForOrder
import com.telvinor.android.usecase.GetBasket
import com.telvinor.android.usecase.GetMenuAndRestaurant
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.usecase.GetUserAddresses
import com.telvinor.android.usecase.IsLoggedIn
import com.telvinor.android.util.Result
import com.telvinor.android.util.SingleLiveEvent
import com.telvinor.android.util.successValue

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * All collaborators are injected, and configRepository and dispatchers are also handed to
 * BaseViewModel. country, language, launch, trackingManager and the analytics managers used below
 * are not declared here and come through that base class.
 */
class OrderDetailsViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val userRepository: UserRepository,
    private val clientIdsRepository: ClientIdsRepository,
    private val orderDetailsRepository: OrderDetailsRepository,
    private val serverTimeRepository: ServerTimeRepository,
    private val basketRepository: BasketRepository,
    private val getTippingAvailability: GetTippingAvailability,
    private val dispatchers: CoroutineContextProvider,
    private val getSubTotal: GetSubTotal,
    internal val locationProvider: UserLocationProvider,
    private val getDineInMaxDistance: GetDineInMaxDistance,
    internal val isAgeVerificationEnabled: IsAgeVerificationEnabled,
    private val getMenuAndRestaurant: GetMenuAndRestaurant,
    private val getBasket: GetBasket,
    internal val getOrderMode: GetOrderMode,
    internal val getOrderAgeRestrictions: GetAgeRestrictionsForOrder,
    private val getBasketAgeRestrictions: GetAgeRestrictionsForBasket,
    private val clearCompletedOrderData: ClearCompletedOrderData,
    private val getUserAddresses: GetUserAddresses,
    private val isLoggedIn: IsLoggedIn,
    internal val consentRequiredUiMapper: ConsentRequiredUiMapper,
    private val orderDetailsProductMapper: OrderDetailsProductMapper,
    private val analyticsPaymentMethodMapper: AnalyticsPaymentMethodMapper,
    private val analyticsDeliveryTypeMapper: AnalyticsDeliveryTypeMapper
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Resolved on first read by blocking the reading thread until getOrderMode finishes, then
     * cached for the life of the view model. It holds whatever successValue yields, which can be
     * null, so later code treats a null mode as unknown.
     */
    private val orderMode: OrderMode? by lazy {
        runBlocking {
            getOrderMode.execute().successValue()
        }
    }

    /**
     * Set by init, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var args: OrderDetailsArguments

    /**
     * Set to true before any processing, so a second init call, for example after the view is
     * recreated, neither reloads nor overwrites what the first call produced.
     */
    internal var initialDataLoaded = false

    /**
     * Only read by trackTransaction, where it becomes the orderTime field, with an empty string
     * when absent.
     */
    private var orderInformation: String? = null
    /**
     * Stays null until initReorder or refreshOrderDetailsUI has enough data to build it. While it
     * is null, reorder returns without doing anything.
     */
    private var reorderData: ReorderData? = null

    /**
     * Each of these is exposed read-only but is backed by a MutableLiveData written through
     * mutable() in this class. A null value means the item is not known yet, which is the signal
     * refreshOrderDetailsUI uses to decide what to fill from the server.
     */
    internal val emptyState: LiveData<OrderDetailsEmptyState> = MutableLiveData()
    internal val foodTrackerWebViewUrl: LiveData<String> = MutableLiveData()
    internal val foodTrackerSharableData: LiveData<FoodTrackerSharableData> = MutableLiveData()
    internal val restaurantDetails: LiveData<RestaurantDetails> = MutableLiveData()
    internal val orderContentDetails: LiveData<OrderContentDetails> = MutableLiveData()
    internal val orderNumber: LiveData<String> = MutableLiveData()
    internal val brandLogoUrl: LiveData<String> = MutableLiveData()
    internal val tippingData: LiveData<TippingData> = MutableLiveData()
    internal val tippingAvailability: LiveData<GetTippingAvailability.TippingAvailability> = MutableLiveData()
    internal val reorderResult: LiveData<ReorderUiModel> = SingleLiveEvent()
    internal val reorderAvailable: LiveData<Boolean> = MutableLiveData()

    /**
     * Copy of the basket's products for args.restaurantId. It is empty when there is no restaurant
     * id or the basket lookup gave no value. An empty list blocks initOrderDetails and initReorder
     * and makes isMissingArguments true.
     */
    private var productList: List<Product> = emptyList()
    /**
     * Defaults to true until init copies it from the arguments. It is only reported to analytics
     * as "Available" or "Empty".
     */
    private var hasCoordinates: Boolean = true

    fun init(args: OrderDetailsArguments) {
        if (initialDataLoaded) return
        initialDataLoaded = true

        this.args = args
        // Clears any error state left on the screen before the arguments are processed.
        emptyState.mutable().value = null

        processArguments(args)
    }

    /**
     * Order matters. initProductDetails must fill productList before initOrderDetails, initReorder
     * and initTipping read it. initTipping's isMissingArguments check also runs only after the
     * earlier steps.
     */
    private fun processArguments(args: OrderDetailsArguments) {
        initHeaderLogo(args)
        initFoodTracker(args)
        initOrderNumber(args)
        initOrderInformation(args)
        initRestaurantDetails(args)
        initProductDetails(args)
        initOrderDetails(args)
        initReorder(args)
        initTipping(args)
        initHasCoordinates(args)
    }

    private fun initHeaderLogo(args: OrderDetailsArguments) {
        // Posts null explicitly when the logo is not wanted, so observers see an empty logo rather
        // than no value.
        brandLogoUrl.mutable().value = if (args.showHeaderLogo) {
            country.logoUrl
        } else {
            null
        }
    }

    private fun initFoodTracker(args: OrderDetailsArguments) {
        // Nothing is set when the tracker is disabled. refreshOrderDetailsUI also skips the
        // tracker in that case.
        if (args.foodTrackerEnabled) {
            // Food tracker
            args.foodTrackerUrl?.let { initialUrl ->
                val queryCharacter = when (initialUrl.contains("?")) {
                    // Appends the language as a query parameter with the right separator. With
                    // language iso "de", "/track/7" becomes "/track/7?lang=de" and "/track?id=7"
                    // becomes "/track?id=7&lang=de".
                    true -> "&"
                    else -> "?"
                }
                val url = initialUrl + queryCharacter + "lang=${language.iso}"
                foodTrackerWebViewUrl.mutable().value = url
            }

            // Sharable data
            val foodTrackerSharableUrl = args.foodTrackerSharableUrl
            val restaurantName = args.restaurantName
            // Sharable data is only built when both the URL and the restaurant name are present.
            // Otherwise it stays null and can be filled from fetched order details.
            if (foodTrackerSharableUrl != null && restaurantName != null) {
                foodTrackerSharableData.mutable().value = FoodTrackerSharableData(
                    foodTrackerSharableUrl = foodTrackerSharableUrl,
                    restaurantName = restaurantName,
                    platformName = country.platformName
                )
            }
        }
    }

    private fun initOrderNumber(args: OrderDetailsArguments) {
        if (args.orderNumber != null) {
            // A null order number leaves the LiveData unset, so refreshOrderDetailsUI can later
            // fill it from the server.
            orderNumber.mutable().value = args.orderNumber
        }
    }

    private fun initOrderInformation(args: OrderDetailsArguments) {
        // A null argument keeps any value already held, which is null on the first and only run.
        if (args.orderInformation != null) orderInformation = args.orderInformation
    }

    private fun initRestaurantDetails(args: OrderDetailsArguments) {
        val id: String? = args.restaurantId
        val name: String? = args.restaurantName
        val logoUrl: String? = args.restaurantLogoUrl

        // All three values are needed. With partial data nothing is posted, so the fetched order
        // details supply the restaurant instead.
        if (id != null && name != null && logoUrl != null) {
            restaurantDetails.mutable().value =
                RestaurantDetails(id = id, name = name, logoUrl = logoUrl)
        }
    }

    private fun initProductDetails(args: OrderDetailsArguments) {
        if (args.restaurantId == null) return

        // Blocks the calling thread until the basket use case returns. toList copies the products
        // so later basket changes do not alter this list.
        val basketResult = runBlocking {
            getBasket.execute(GetBasket.Parameters(args.restaurantId))
        }
        productList = basketResult.successValue()?.productList?.toList() ?: emptyList()
    }

    private fun initOrderDetails(args: OrderDetailsArguments) {
        // Every monetary field, the order number and a non-empty product list are needed. If any
        // is missing, orderContentDetails stays null and is filled later from fetched details.
        if (
            args.orderNumber == null ||
            args.deliveryCost == null ||
            args.transactionCost == null ||
            args.discount == null ||
            args.takeawayPay == null ||
            args.voucher == null ||
            args.paymentMethodReference == null ||
            args.totalPrice == null ||
            productList.isEmpty()
        ) {
            return
        }

        // The mapper receives the lazily resolved orderMode, so this may be the first read that
        // blocks on getOrderMode.
        val productDetailsList: List<ProductDetails> = orderDetailsProductMapper
            .mapToDomainModel(productList, orderMode)

        // The displayed total is net of voucher and takeaway pay, as computed by
        // calculateNetTotalPrice, rather than args.totalPrice as given.
        orderContentDetails.mutable().value = OrderContentDetails(
            products = orderDetailsProductMapper.mapToUiModel(productDetailsList, country, language),
            discount = args.discount,
            takeawayPay = args.takeawayPay,
            voucher = args.voucher,
            deliveryCost = args.deliveryCost,
            transactionCost = args.transactionCost,
            paymentMethodReference = args.paymentMethodReference,
            totalPrice = calculateNetTotalPrice(
                args.totalPrice,
                args.discount,
                args.voucher,
                args.takeawayPay,
                args.paymentMethodReference
            )
        )
    }

    private fun initReorder(args: OrderDetailsArguments) {
        // Reorder needs the customer location, mode, restaurant, delivery area, postcode,
        // restaurant coordinates and basket products. Without all of them reorderData stays null,
        // and refreshOrderDetailsUI may still build it with fetched products.
        if (
            args.customerLocation == null ||
            args.orderMode == null ||
            args.restaurantId == null ||
            args.deliveryAreaId == null ||
            args.postcode == null ||
            args.deliveryAreaName == null ||
            args.restaurantLatitude == null ||
            args.restaurantLongitude == null ||
            productList.isEmpty()
        ) {
            return
        }

        // Products are mapped with the view model's cached orderMode, while the stored orderMode
        // comes from the arguments.
        val orderModeProductList = orderDetailsProductMapper.mapToDomainModel(productList, orderMode)

        reorderData = ReorderData(
            restaurantId = args.restaurantId,
            customerLocation = args.customerLocation,
            postcode = args.postcode,
            deliveryAreaId = args.deliveryAreaId,
            deliveryAreaName = args.deliveryAreaName,
            orderMode = args.orderMode,
            orderProducts = orderModeProductList,
            restaurantLatitude = args.restaurantLatitude,
            restaurantLongitude = args.restaurantLongitude
        )
        // postValue delivers true on the main thread later rather than at once.
        reorderAvailable.mutable().postValue(true)
    }

    private fun initTipping(args: OrderDetailsArguments) {
        // Evaluated now, after productList has been filled, so an empty basket forces the server
        // fetch path.
        val requestRequired = isMissingArguments(args)
        launch {
            try {
                // Reading country throws IllegalStateException when config is not available yet.
                // In that case loadConfig runs before the tipping work, which needs country.
                country
            } catch (e: IllegalStateException) {
                loadConfig()
            }
            fetchTippingData(requestRequired, args)
        }
    }

    private fun initHasCoordinates(args: OrderDetailsArguments) {
        hasCoordinates = args.hasCoordinates
    }

    private suspend fun fetchTippingData(
        requestRequired: Boolean,
        args: OrderDetailsArguments
    ) {
        // Incomplete arguments lead to a full order fetch, which also handles tipping. Complete
        // arguments only require the tipping availability request.
        if (requestRequired) {
            refreshOrderDetails(args)
        } else {
            // Tipping is restaurant-based only when there is no order id but a restaurant id
            // exists. In every other case, including an empty order id with no restaurant, it is
            // order-based with args.orderId.
            val tippingAvailable = if (args.orderId.isEmpty() && args.restaurantId != null) {
                updateTippingAvailability(
                    orderBased = false,
                    orderIdentifier = args.restaurantId
                )
            } else {
                updateTippingAvailability(orderBased = true, orderIdentifier = args.orderId)
            }
            val orderDetails = orderDetailsProductMapper
                .mapToDomainModel(productList, orderMode)
            // Tipping data is only computed when the availability request succeeded, because
            // updateTippingAvailability returns false on failure.
            withContext(dispatchers.main) {
                if (tippingAvailable) {
                    updateTippingData(
                        TippingArguments(
                            orderId = args.orderId,
                            orderInformation = args.orderInformation,
                            restaurantId = args.restaurantId,
                            products = orderDetails,
                            discount = args.discount,
                            orderNumber = args.orderNumber
                        )
                    )
                }
            }
        }
    }

    private suspend fun refreshOrderDetails(args: OrderDetailsArguments) {
        // Requests the order with the current user, client id and country, using the ALWAYS cache
        // policy type.
        val params = OrderDetailsRequestParameters(
            user = userRepository.getUser(),
            orderId = args.orderId,
            clientId = clientIdsRepository.getClientId(),
            country = country
        )
        val cachePolicy = CachePolicy(type = CachePolicy.Type.ALWAYS)
        val orderDetails = orderDetailsRepository.get(params, cachePolicy)
        // On a successful body the UI refresh runs on the main thread, because it assigns
        // LiveData.value directly.
        orderDetails.successBody?.let { body ->
            withContext(dispatchers.main) {
                refreshOrderDetailsUI(args, body)
            }
        } ?: run {
            withContext(dispatchers.main) {
                // When the request fails, the screen gets an error state with the request error
                // message, which may be null. Its retry action launches this same fetch again, so
                // each retry can post a new error.
                emptyState.mutable().value = OrderDetailsEmptyState.Error(
                    message = orderDetails.requestError?.message
                ) { launch { refreshOrderDetails(args) } }
            }
        }
    }

    /**
     * Each field is only filled while its LiveData is still null, so values taken from the
     * arguments take priority over fetched ones. This sets LiveData.value, so it must run on the
     * main thread, which both callers ensure with withContext.
     */
    internal suspend fun refreshOrderDetailsUI(
        args: OrderDetailsArguments,
        orderDetails: OrderDetails
    ) {
        // Refresh the food tracker's URL and sharable data if they weren't originally available.
        if (args.foodTrackerEnabled) {
            // Only an absent URL is replaced. The fetched URL gets the same lang query parameter
            // as in initFoodTracker.
            if (foodTrackerWebViewUrl.value == null) {
                val queryCharacter = orderDetails.foodTrackerUrl.getQueryCharacter()
                foodTrackerWebViewUrl.mutable().value =
                    orderDetails.foodTrackerUrl + queryCharacter + "lang=${language.iso}"
            }
            if (foodTrackerSharableData.value == null) {
                foodTrackerSharableData.mutable().value = FoodTrackerSharableData(
                    foodTrackerSharableUrl = orderDetails.foodTrackerSharableUrl,
                    restaurantName = orderDetails.restaurantName,
                    platformName = country.platformName
                )
            }
        }

        // Refresh the restaurant details if they weren't originally available.
        if (restaurantDetails.value == null) {
            // Fetched restaurant details replace nothing that the arguments already supplied.
            restaurantDetails.mutable().value = RestaurantDetails(
                id = orderDetails.restaurantId,
                name = orderDetails.restaurantName,
                logoUrl = orderDetails.restaurantLogoUrl
            )
        }

        // Products here come from the fetched order, not the basket, and the mapper is called
        // without an order mode.
        val productDetailsList = orderDetailsProductMapper.mapToDomainModel(orderDetails.products)
        // Refresh the order contents, if they weren't originally available.
        if (orderContentDetails.value == null) {
            orderContentDetails.mutable().value = OrderContentDetails(
                products = orderDetailsProductMapper.mapToUiModel(
                    productList = productDetailsList,
                    country = country,
                    language = language
                ),
                discount = orderDetails.discount,
                takeawayPay = orderDetails.takeawayPay,
                voucher = orderDetails.voucher,
                deliveryCost = orderDetails.deliveryCost,
                transactionCost = orderDetails.transactionCost,
                paymentMethodReference = orderDetails.paymentMethodReference,
                totalPrice = calculateNetTotalPrice(
                    totalPrice = orderDetails.totalPrice,
                    discount = orderDetails.discount,
                    voucher = orderDetails.voucher,
                    takeawayPay = orderDetails.takeawayPay,
                    paymentMethodReference = orderDetails.paymentMethodReference
                )
            )
        }

        // Initialize reordering data if it was not previously available.
        if (reorderData == null &&
            args.customerLocation != null &&
            args.orderMode != null &&
            args.deliveryAreaId != null &&
            args.deliveryAreaName != null &&
            args.postcode != null &&
            args.restaurantLatitude != null &&
            args.restaurantLongitude != null
        ) {
            reorderData = ReorderData(
                restaurantId = orderDetails.restaurantId,
                customerLocation = args.customerLocation,
                postcode = args.postcode,
                deliveryAreaId = args.deliveryAreaId,
                deliveryAreaName = args.deliveryAreaName,
                orderMode = args.orderMode,
                orderProducts = productDetailsList,
                restaurantLatitude = args.restaurantLatitude,
                restaurantLongitude = args.restaurantLongitude
            )
            // Posted asynchronously, like in initReorder, so observers see availability after the
            // current main-thread work.
            reorderAvailable.mutable().postValue(true)
        }

        // Refresh the order details order number if it isn't available.
        if (orderNumber.value == null) {
            // Fills the number from the server only if the arguments did not provide one.
            orderNumber.mutable().value = orderDetails.orderNumber
        }

        // Initialize or update the tipping data.
        val tippingAvailability = if (args.orderId.isNotEmpty() || args.restaurantId == null) {
            updateTippingAvailability(
                orderBased = true,
                orderIdentifier = args.orderId
            )
        } else {
            updateTippingAvailability(
                orderBased = false,
                orderIdentifier = args.restaurantId
            )
        }

        val tippingProductList = orderDetailsProductMapper.mapToDomainModel(orderDetails.products)
        // When availability failed, no tipping data is computed. Earlier fields on this path stay
        // set.
        if (!tippingAvailability) return

        val tippingArgs = TippingArguments(
            orderId = args.orderId,
            orderInformation = args.orderInformation,
            restaurantId = args.restaurantId,
            products = tippingProductList,
            discount = args.discount,
            orderNumber = args.orderNumber
        )
        updateTippingData(tippingArgs)
    }

    /**
     * Returns "&" when the URL already has a query string and "?" otherwise, for appending lang.
     */
    private fun String.getQueryCharacter(): String =
        if (contains("?")) {
            "&"
        } else {
            "?"
        }

    /** Computes the order subtotal and posts the resulting tipping data. */
    internal suspend fun updateTippingData(args: TippingArguments) {
        // Compute the sub-total by price * quantity.
        val productSubtotal = args.products.map { it.price.multiply(it.quantity.toBigDecimal()) }
        // Each line is price times quantity, so a product at 2.50 with quantity 3 adds 7.50.
        // GetSubTotal combines these lines with args.discount, which may be null.
        val params = GetSubTotal.Params(productSubtotal, args.discount)

        val computedSubtotal = getSubTotal.execute(params)
        // A failed subtotal posts nothing, so any earlier tipping data stays.
        if (computedSubtotal is Result.Success) {
            tippingData.mutable().postValue(
                if (args.orderId.isEmpty() && args.restaurantId != null) {
                    TippingData.RestaurantBased(
                        restaurantId = args.restaurantId,
                        orderInformation = args.orderInformation,
                        orderTotal = computedSubtotal.value,
                        orderNumber = args.orderNumber
                    )
                } else {
                    TippingData.OrderBased(args.orderId, computedSubtotal.value, args.orderNumber)
                }
            )
        }
    }

    /** Fetches the tipping availability, posts it and returns whether the request succeeded. */
    internal suspend fun updateTippingAvailability(
        orderBased: Boolean,
        orderIdentifier: String
    ): Boolean {
        // One identifier serves both kinds. It is read as an order id or as a restaurant id
        // depending on orderBased.
        val tippingAvailabilityParam = if (orderBased) {
            GetTippingAvailability.Parameters.OrderBased(orderId = orderIdentifier)
        } else {
            GetTippingAvailability.Parameters.RestaurantBased(restaurantId = orderIdentifier)
        }
        val availability = getTippingAvailability.execute(tippingAvailabilityParam)

        if (availability is Result.Success) {
            tippingAvailability.mutable().postValue(availability.value)
            return true
        }
        return false
    }

    fun reorder(ignoreProductCheck: Boolean = false, ignoreMenuRules: Boolean = false) {
        // Takes a snapshot of reorderData, so a rebuild after this call does not affect the
        // running reorder. The two flags are passed through to performReorder, with
        // ignoreProductCheck becoming ignoreProductAvailability.
        val reorder = reorderData ?: return
        launch {
            performReorder(
                scope = this,
                ignoreMenuRules = ignoreMenuRules,
                ignoreProductAvailability = ignoreProductCheck,
                reorderData = reorder
            )
        }
    }

    internal suspend fun isUserWithinRestaurantLocation(restaurantLocation: Location, userLocation: Location): Boolean {
        // Location.distanceTo gives the distance in metres. The configured maximum is converted
        // with toInt before comparing, and a distance equal to that limit counts as within range.
        val distance = restaurantLocation.distanceTo(userLocation)
        return distance <= getDineInMaxDistance.execute().value.toInt()
    }

    /**
     * True when any value the screen needs is absent, when the basket gave no products, or when
     * the food tracker is enabled but either of its URLs is missing. A true result sends
     * initTipping to refreshOrderDetails.
     */
    private fun isMissingArguments(args: OrderDetailsArguments) =
        args.restaurantId == null ||
            args.restaurantLogoUrl == null ||
            args.restaurantName == null ||
            args.orderNumber == null ||
            args.totalPrice == null ||
            args.deliveryCost == null ||
            args.discount == null ||
            args.transactionCost == null ||
            args.paymentMethodReference == null ||
            productList.isEmpty() ||
            (args.foodTrackerEnabled && args.foodTrackerSharableUrl == null) ||
            (args.foodTrackerEnabled && args.foodTrackerUrl == null)

    /**
     * Subtracts voucher and takeaway pay from a positive total. A total of zero or less gives
     * zero. With total 20, voucher 5 and takeaway pay 3, reference 1 gives 12, reference 13 gives
     * 17 and reference 34 gives 15.
     */
    private fun calculateNetTotalPrice(
        totalPrice: BigDecimal,
        discount: BigDecimal = BigDecimal.ZERO,
        voucher: BigDecimal = BigDecimal.ZERO,
        takeawayPay: BigDecimal = BigDecimal.ZERO,
        paymentMethodReference: Int
    ) =
        if (totalPrice > BigDecimal.ZERO) {
            var voucherValue = voucher
            var takeawayPayValue = takeawayPay

            // With reference 13 the voucher amount is left out of the subtraction.
            if (paymentMethodReference == 13) voucherValue =
                BigDecimal.ZERO
            // 34 is the Takeaway Pay payment method.
            if (paymentMethodReference == 34) takeawayPayValue =
                BigDecimal.ZERO

            totalPrice - (voucherValue + takeawayPayValue)
        } else {
            BigDecimal.ZERO
        }

    fun trackTransaction() {
        launch {
            // A pickup order only sends the pickup event. The early return skips the transaction
            // event and the clearing of completed order data at the end.
            if (orderMode == OrderMode.PICKUP) {
                trackingManager.trackPickupOrder(
                    analyticsTitleManager.pickupOrderPhone,
                    analyticsTitleManager.pickupOrderTablet
                )
                return@launch
            }
            // The basket, menu and age restriction lookups all use the restaurant id from
            // restaurantDetails. hasAgeRestrictions is false unless a non-empty restriction list
            // comes back.
            val cart = getBasket.execute(GetBasket.Parameters(restaurantDetails.value?.id ?: ""))
                .successValue()
            val menuResponse = getMenuAndRestaurant
                .execute(MenuParameters(restaurantDetails.value?.id ?: "", language), true).successValue()
            val hasAgeRestrictions = getBasketAgeRestrictions.execute(
                GetAgeRestrictionsForBasket.Parameters(restaurantDetails.value?.id ?: "")
            ).successValue()?.isNotEmpty() ?: false
            val menu = menuResponse?.menu
            val restaurant = menuResponse?.restaurant
            // Currency is taken from a locale built from the country's default language and ISO
            // code. A null currency skips the transaction event.
            val currency = NumberFormat.getCurrencyInstance(
                Locale(country.defaultLanguage, country.isoCode)
            ).currency
            val localOrderMode = orderMode
            val orderDetails = orderContentDetails.value

            // All four values must be present, and a restaurant must also come back from the menu.
            // Otherwise no transaction is tracked, but completed order data is still cleared
            // below.
            if (localOrderMode != null && orderDetails != null && currency != null && menu != null) {
                // The result of CartTools is sent as discountValue. It is computed from the
                // basket, the mode, the menu discounts valid at server time and the plastic bag
                // setting.
                val totalToPass = CartTools.calculateOrderTotalForTracking(
                    cart,
                    localOrderMode,
                    menu.getDiscounts(serverTimeRepository.getServerTime(configRepository.country)),
                    menu.plasticBag
                )
                restaurant?.let {
                    trackingManager.trackTransaction(
                        transactionTitle = analyticsTitleManager.transaction,
                        restaurant = restaurant,
                        orderNumber = orderNumber.value ?: "",
                        orderTime = orderInformation ?: "",
                        voucherName = cart?.voucher?.name ?: "",
                        clientId = clientIdsRepository.getClientId() ?: "",
                        discountValue = totalToPass,
                        voucherDiscount = orderDetails.voucher,
                        quantity = orderDetails.products.size,
                        deliveryCost = orderDetails.deliveryCost,
                        transactionCost = orderDetails.transactionCost,
                        skuProductsString = cart?.productIdsForGTM ?: "",
                        currencyLabel = currency,
                        availableReorder = reorderAvailable.value ?: false,
                        paymentMethod = analyticsPaymentMethodMapper.map(cart?.paymentMethodId ?: -1),
                        orderMode = analyticsDeliveryTypeMapper.map(localOrderMode),
                        checkoutType = AnalyticsCheckoutType.V2,
                        hasConsentFlow = false,
                        hasAgeRestrictions = hasAgeRestrictions,
                        coordinatesAvailability = if (hasCoordinates) {
                            "Available"
                        } else {
                            "Empty"
                        }
                    )
                }
            }
            // Clear only after the transaction has been tracked.
            clearCompletedOrderData()
        }
    }

    fun trackSuccessPage() {
        // The success page event is only sent when restaurant details are known. trackTransaction
        // then runs either way.
        restaurantDetails.value?.let { restaurant ->
            trackingManager.trackSuccessPage(analyticsTitleManager.showSuccess, restaurant.id)
        }
        trackTransaction()
    }

    fun trackOrderDetailScreen() {
        trackingManager.trackScreenName(analyticsScreenNameManager.orderDetail)
    }

    fun trackConfirmationScreen() {
        trackingManager.trackScreenName(analyticsScreenNameManager.confirmation)
    }

    fun clearBasketData() {
        // Clears the stored baskets through the repository, independently of the completed-order
        // cleanup.
        basketRepository.clearBaskets()
    }

    private suspend fun clearCompletedOrderData() {
        // Resets the order flow timeout first. The restaurant's completed order data is cleared
        // only when restaurant details are known.
        Prefs.App.resetOrderFlowTimeoutTimestamp()
        restaurantDetails.value?.let {
            clearCompletedOrderData.execute(ClearCompletedOrderData.Parameters(it.id))
        }
    }

    fun trackSavedAddress() {
        launch {
            // A null result counts as logged out, so nothing is tracked unless the use case
            // confirms login.
            val loggedIn = isLoggedIn.execute().successValue()
            if (loggedIn == null || !loggedIn) {
                return@launch
            }
            val addresses = getUserAddresses.execute()
            // The saved address count is reported as a string. A failed address request sends
            // nothing.
            if (addresses is Result.Success) {
                val userAddresses = addresses.successValue().orEmpty()
                trackingManager.setNumberOfSavedAddresses(userAddresses.size.toString())
            }
        }
    }

    fun trackHasClickedReorder() {}
}
