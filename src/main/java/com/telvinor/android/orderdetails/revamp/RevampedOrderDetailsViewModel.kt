/*
 * Loads one order's details, turns them into a screen state and posts one-off navigation events,
 * while sending analytics for checkout confirmations and user actions. setArguments must run
 * before init, because fetchData, close and the tracking code read the lateinit orderNumber and
 * referralScreen. fetchData posts a loading state, fetches the order, refreshes stored reorder
 * data, loads the restaurant's menu, starts checkout tracking and then posts the full state. The
 * lambdas handed to the UI mapper route taps back into retry, reorder, share, receipt and map
 * handlers. Reorder checks age restrictions first and then, for dine-in orders, the user's
 * distance to the restaurant, falling back to pickup.
 */
package com.telvinor.android.orderdetails.revamp

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telvinor.android.ageverification.uimapper.ConsentRequiredUiMapper
import com.telvinor.android.ageverification.uimodel.AgeVerificationDetailsUiModel
import com.telvinor.android.analytics.AnalyticsCheckoutType
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.AnalyticsOrderDetailsType
import com.telvinor.android.analytics.AnalyticsOrderType
import com.telvinor.android.analytics.AnalyticsPaymentMethodMapper
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.dinein.GetDineInMaxDistance
import com.telvinor.android.core.orderdetail.usecase.GetOrderDetails
import com.telvinor.android.core.successpage.usecase.ClearCompletedOrderData
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled
import com.telvinor.android.orderdetails.mapper.OrderDetailsUiMapper
import com.telvinor.android.orderdetails.uimodel.OrderDetailsUiModel
import com.telvinor.android.orderdetails.uimodel.RevampedReorderUiModel
import com.telvinor.android.orderdetails.uimodel.ShareFoodTrackerUiModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.datasources.MenuParameters
import com.telvinor.android.repositories.menu.datasources.MenuResponse
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import com.telvinor.android.repositories.orderdetails.model.OrderDetailsProduct
import com.telvinor.android.repositories.orderdetails.model.format
import com.telvinor.android.repositories.orderdetails.model.isActiveOrder
import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.repositories.userlocation.UserLocationProvider
import com.telvinor.android.repositories.userlocation.UserLocationSuccess
import com.telvinor.android.usecase.ClearBaskets
import com.telvinor.android.usecase.ClearCurrentOrder
import com.telvinor.android.usecase.ClearReorderData
import com.telvinor.android.usecase.GetAgeRestrictionsForBasket
import com.telvinor.android.usecase.GetAgeRestrictionsForOrder
import com.telvinor.android.usecase.GetBasket
import com.telvinor.android.usecase.GetCurrentOrder
import com.telvinor.android.usecase.GetMenuAndRestaurant
import com.telvinor.android.usecase.GetReorderData
import com.telvinor.android.usecase.GetUserAddresses
import com.telvinor.android.usecase.IsLoggedIn
import com.telvinor.android.usecase.SetReorderData
import com.telvinor.android.util.Result
import com.telvinor.android.util.SingleLiveEvent
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * configRepository and dispatchers are only passed on to BaseViewModel; every other dependency is
 * kept as a field and used by the methods below.
 */
open class RevampedOrderDetailsViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val getCurrentOrder: GetCurrentOrder,
    private val getOrderDetails: GetOrderDetails,
    private val clearCurrentOrder: ClearCurrentOrder,
    private val getReorderData: GetReorderData,
    private val setReorderData: SetReorderData,
    private val clearReorderData: ClearReorderData,
    private val locationProvider: UserLocationProvider,
    private val getDineInMaxDistance: GetDineInMaxDistance,
    private val getMenuAndRestaurant: GetMenuAndRestaurant,
    private val getBasket: GetBasket,
    private val clearBaskets: ClearBaskets,
    private val clearCompletedOrderData: ClearCompletedOrderData,
    private val getAgeRestrictionsForOrder: GetAgeRestrictionsForOrder,
    private val getAgeRestrictionsForBasket: GetAgeRestrictionsForBasket,
    private val isAgeVerificationEnabled: IsAgeVerificationEnabled,
    private val getUserAddresses: GetUserAddresses,
    private val isLoggedIn: IsLoggedIn,
    private val consentRequiredUiMapper: ConsentRequiredUiMapper,
    private val analyticsPaymentMethodMapper: AnalyticsPaymentMethodMapper,
    private val analyticsDeliveryTypeMapper: AnalyticsDeliveryTypeMapper,
    private val orderDetailsUiMapper: OrderDetailsUiMapper,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Both flags come from setArguments and are read only when building the transaction event:
     * hasValidCoordinates becomes "Available" or "Empty", and isReorder is sent as is.
     */
    private var hasValidCoordinates = false
    private var isReorder = false

    /**
     * Reading this before setArguments throws UninitializedPropertyAccessException, which is why
     * setArguments has to come before init, close or any tracking.
     */
    private lateinit var orderNumber: String

    private lateinit var referralScreen: OrderDetailsReferralScreen

    /**
     * Exposed read-only and written through mutable(...) from the base class; it holds the latest
     * state built by getOrderDetailsUiModel.
     */
    val uiState: LiveData<OrderDetailsUiModel> = MutableLiveData()

    /**
     * Each SingleLiveEvent field below carries a one-off action for the screen rather than lasting
     * state.
     */
    val shareFoodTracker: LiveData<ShareFoodTrackerUiModel> = SingleLiveEvent()

    val openOrderNumber: LiveData<String> = SingleLiveEvent()

    val openMap: LiveData<String> = SingleLiveEvent()

    val reorder: LiveData<RevampedReorderUiModel> = SingleLiveEvent()

    val openReceipt: LiveData<Unit> = SingleLiveEvent()

    val close: LiveData<Unit> = SingleLiveEvent()

    val checkAskForReview: LiveData<Unit> = SingleLiveEvent()

    /**
     * These three analytics values keep their defaults (PAST and empty strings) until a successful
     * fetch runs initAnalyticsVariables, so a receipt, map or reorder tap before then sends the
     * defaults.
     */
    private var analyticsOrderType = AnalyticsOrderType.PAST

    private var analyticsDeliveryType = ""

    private var analyticsTransactionId = ""

    /**
     * Only stores the values; nothing is loaded until init is called.
     */
    fun setArguments(
        orderNumber: String,
        referralScreen: OrderDetailsReferralScreen,
        isReorder: Boolean = false,
        hasValidCoordinates: Boolean = false
    ) {
        this.orderNumber = orderNumber
        this.referralScreen = referralScreen
        this.isReorder = isReorder
        this.hasValidCoordinates = hasValidCoordinates
    }

    open fun init() {
        fetchData()
        trackSavedAddresses()
    }

    private fun fetchData() {
        launch {
            // The loading state is built with no order details, so the mapper receives null for
            // the order, restaurant and reorder flag.
            mutable(uiState).postValue(getOrderDetailsUiModel(isLoading = true))

            val orderDetails = successValue(
                getOrderDetails.execute(GetOrderDetails.Parameters(orderNumber, referralScreen))
            )

            // A failed fetch posts a non-loading state with null details; the mapper's retry
            // callback can then run fetchData again.
            if (orderDetails == null) {
                mutable(uiState).postValue(getOrderDetailsUiModel(isLoading = false))
                return@launch
            }

            initAnalyticsVariables(orderDetails)

            // Runs before the menu request so the stored reorder data already holds this order's
            // products when the user taps reorder.
            val isReorderAvailable = isReorderAvailable(orderDetails.products)
            val menuAndRestaurant =
                successValue(getMenuAndRestaurant.execute(MenuParameters(orderDetails.restaurantId, language)))

            // Tracking starts only when the menu call returned a restaurant; both calls then exit
            // early unless the screen was opened from checkout.
            menuAndRestaurant?.restaurant?.let {
                trackConfirmation(referralScreen, it.id)
                trackTransaction(referralScreen, orderDetails, it, isReorder, hasValidCoordinates, menuAndRestaurant.menu.plasticBag != null)
            }

            mutable(uiState).postValue(getOrderDetailsUiModel(menuAndRestaurant = menuAndRestaurant, orderDetails = orderDetails, b = isReorderAvailable))
            // The review prompt is posted only for checkout visits whose order fetch succeeded.
            if (referralScreen == OrderDetailsReferralScreen.CHECKOUT) {
                mutable(checkAskForReview).postValue(Unit)
            }
        }
    }

    /**
     * Order type is ACTIVE or PAST from isActiveOrder, and the order number becomes the
     * transaction id used by receipt and map tracking.
     */
    private fun initAnalyticsVariables(orderDetails: OrderDetails) {
        analyticsOrderType =
            if (orderDetails.isActiveOrder) AnalyticsOrderType.ACTIVE else AnalyticsOrderType.PAST

        analyticsDeliveryType = analyticsDeliveryTypeMapper.map(orderDetails.orderMode)
        analyticsTransactionId = orderDetails.orderNumber
    }

    /**
     * Returns false when no reorder data is stored or the fetch fails; otherwise it overwrites the
     * stored products with this order's formatted products and reports true without checking the
     * result of the write.
     */
    private suspend fun isReorderAvailable(products: List<OrderDetailsProduct>): Boolean {
        val reorderData = successValue(getReorderData.execute()) ?: return false
        setReorderData.execute(reorderData.copy(products = products.format()))
        return true
    }

    /**
     * b carries reorder availability and stays null during loading and after a failed fetch; the
     * trailing lambdas bind the mapper's UI actions to this view model's handlers.
     */
    private fun getOrderDetailsUiModel(
        isLoading: Boolean = false,
        orderDetails: OrderDetails? = null,
        menuAndRestaurant: MenuResponse? = null,
        b: Boolean? = null,
    ) = orderDetailsUiMapper.mapToUiModel(
        referralScreen,
        orderDetails,
        menuAndRestaurant?.restaurant,
        menuAndRestaurant?.menu?.plasticBag,
        isLoading,
        b,
        country,
        language,
        { retry() }, { reorder(checkProducts = true, verifyAge = true) },
        { orderNumber -> openOrderNumber(orderNumber) }, { shareFoodTracker -> shareOrder(shareFoodTracker) },
        { openDetailedReceipt() }, { openMap(it) }
    )

    /**
     * fetchData launches its own coroutine, so this wraps one launch inside another.
     */
    private fun retry() {
        launch { fetchData() }
    }

    /**
     * Sets the value directly inside viewModelScope, which runs on the main thread, instead of
     * posting it as the other events do.
     */
    private fun openOrderNumber(orderNumber: String) {
        viewModelScope.launch { mutable(openOrderNumber).value = orderNumber }
    }

    private fun shareOrder(model: ShareFoodTrackerUiModel) {
        viewModelScope.launch { mutable(shareFoodTracker).value = model }
    }

    /**
     * Click tracking fires only when both flags are true, so the follow-ups from
     * onAgeConsentConfirmed and processReorderWithoutAvailableProducts do not count the tap twice.
     */
    fun reorder(checkProducts: Boolean = true, verifyAge: Boolean = true) {
        if (checkProducts && verifyAge) trackHasClickedReorder()

        launch {
            // Without stored reorder data nothing is posted and the tap has no visible effect.
            val reorderData = successValue(getReorderData.execute()) ?: return@launch

            // The highest age limit wins; for restrictions of 16 and 18 the 18 entry's product and
            // age go into the consent model. An empty or failed list falls through to the normal
            // reorder path.
            if (verifyAge && successValue(isAgeVerificationEnabled.execute()) == true) {
                successValue(getAgeRestrictionsForOrder.execute(GetAgeRestrictionsForOrder.Parameters(reorderData.orderId)))
                    ?.maxByOrNull { it.age }
                    ?.let { ageRestrictionDomainModel ->

                        val model = AgeVerificationDetailsUiModel(
                            restaurantId = reorderData.restaurantId,
                            productId = ageRestrictionDomainModel.productId
                        )

                        mutable(reorder).postValue(
                            RevampedReorderUiModel.ConsentRequired(consentRequiredUiMapper.mapToUiModel(ageRestrictionDomainModel.age, model))
                        )
                        return@launch
                    }
            }

            // Delivery and pickup reorders need no location check and succeed at once.
            if (reorderData.orderMode != OrderMode.DINE_IN) {
                mutable(reorder).postValue(RevampedReorderUiModel.Success(reorderData))
                return@launch
            }

            // The last successful location is tried first; only if it is missing is a fresh lookup
            // made, and any non-success result leaves location null.
            var location = locationProvider.getLastSuccessfulLocation()
            if (location == null) location =
                (locationProvider.getCurrentLocation() as? UserLocationSuccess)?.location

            val restaurantResponse = successValue(
                getMenuAndRestaurant.execute(MenuParameters(reorderData.restaurantId, language), true)
            )

            // The restaurant stands at its address's coordinates; one without them stands at 0,0.
            val restaurantLocation = Location("restaurantLocation").apply {
                restaurantResponse?.restaurant?.address?.let {
                    latitude = it.latitude ?: 0.0
                    longitude = it.longitude ?: 0.0
                }
            }

            // With no user location, or when the user is too far away, the dine-in reorder is
            // turned into pickup. With a 100 m limit, 250 m away gives PICKUP and 80 m keeps
            // DINE_IN.
            mutable(reorder).postValue(
                if (location == null || !isUserWithinRestaurantLocation(restaurantLocation, location)) {
                    RevampedReorderUiModel.Success(reorderData.copy(orderMode = OrderMode.PICKUP))
                } else {
                    RevampedReorderUiModel.Success(reorderData)
                }
            )
        }
    }

    /**
     * distanceTo returns meters, and the check is inclusive, so a user exactly at the limit still
     * counts as within range.
     */
    private suspend fun isUserWithinRestaurantLocation(restaurantLocation: Location, userLocation: Location): Boolean {
        val distanceInMeters = restaurantLocation.distanceTo(userLocation)
        val dineInMaxDistance = getDineInMaxDistance.execute()
        return distanceInMeters <= dineInMaxDistance.value
    }

    /**
     * Records the tap with the current analytics values and then asks the screen to open the
     * receipt.
     */
    private fun openDetailedReceipt() {
        trackingManager.trackHasClickedViewReceipt(
            analyticsTitleManager.hasClickedViewReceipt,
            AnalyticsOrderDetailsType.V2,
            analyticsOrderType,
            analyticsDeliveryType,
            analyticsTransactionId
        )

        mutable(openReceipt).postValue(Unit)
    }

    /**
     * Records the tap and then passes the destination string on to the screen to open in maps.
     */
    private fun openMap(destination: String) {
        trackingManager.trackHasClickedOpenMaps(
            analyticsTitleManager.hasClickedOpenMaps,
            AnalyticsOrderDetailsType.V2,
            analyticsOrderType,
            analyticsDeliveryType,
            analyticsTransactionId
        )

        viewModelScope.launch { mutable(openMap).value = destination }
    }

    /**
     * The user already gave age consent, so the age check is skipped and the click is not tracked
     * again.
     */
    fun onAgeConsentConfirmed() {
        reorder(checkProducts = true, verifyAge = false)
    }

    /**
     * Restarts the reorder with age verification still on, without tracking the click a second
     * time.
     */
    fun processReorderWithoutAvailableProducts() {
        reorder(checkProducts = false, verifyAge = true)
    }

    /**
     * The three clearing steps run in order inside one coroutine, so close is posted only after
     * baskets, this order and the reorder data have been cleared.
     */
    fun close() {
        launch {
            clearBaskets.execute()
            clearCurrentOrder.execute(ClearCurrentOrder.Parameters(orderNumber))
            clearReorderData.execute()
            mutable(close).postValue(Unit)
        }
    }

    /**
     * Checkout visits log the confirmation screen, history and notification visits log the
     * order-detail screen, and any other source logs nothing.
     */
    fun trackScreenName() {
        viewModelScope.launch {
            when (referralScreen) {
                OrderDetailsReferralScreen.CHECKOUT ->
                    trackingManager.trackScreenName(analyticsScreenNameManager.confirmation)
                OrderDetailsReferralScreen.ORDER_HISTORY, OrderDetailsReferralScreen.NOTIFICATION ->
                    trackingManager.trackScreenName(analyticsScreenNameManager.orderDetail)
                else -> {
                    // No action required
                }
            }
        }
    }

    /**
     * The returned Job is not kept by fetchData; the success page is tracked only for checkout
     * visits.
     */
    private fun trackConfirmation(referralScreen: OrderDetailsReferralScreen, restaurantId: String): Job = launch {
        if (referralScreen != OrderDetailsReferralScreen.CHECKOUT) return@launch

        trackingManager.trackSuccessPage(analyticsTitleManager.showSuccess, restaurantId)
    }

    private fun trackTransaction(
        referralScreen: OrderDetailsReferralScreen,
        orderDetails: OrderDetails,
        restaurant: Restaurant,
        isReorder: Boolean,
        hasValidCoordinates: Boolean,
        hasPlasticBag: Boolean
    ) {
        launch {
            if (referralScreen != OrderDetailsReferralScreen.CHECKOUT) return@launch

            // Without a current order for this number, no transaction is tracked and
            // completed-order data is left in place.
            val order = successValue(getCurrentOrder.execute(GetCurrentOrder.Parameters(orderNumber))) ?: return@launch
            // Pickup tracking fires before the basket fetch, so it is still sent when the basket
            // turns out to be missing.
            if (orderDetails.orderMode == OrderMode.PICKUP) {
                trackingManager.trackPickupOrder(
                    analyticsTitleManager.pickupOrderPhone,
                    analyticsTitleManager.pickupOrderTablet
                )
            }
            val basket = successValue(getBasket.execute(GetBasket.Parameters(orderDetails.restaurantId))) ?: return@launch

            // The currency comes from the current language and the country's ISO code. If no
            // currency resolves, tracking stops.
            val currency = NumberFormat.getCurrencyInstance(
                Locale(language.iso, country.isoCode)
            ).currency ?: return@launch

            // A failed restriction lookup counts as no age restrictions.
            val basketAgeRestrictions = successValue(
                getAgeRestrictionsForBasket.execute(GetAgeRestrictionsForBasket.Parameters(orderDetails.restaurantId))
            )

            val hasAgeRestrictions = basketAgeRestrictions?.isNotEmpty() ?: false

            // The plastic bag counts as one more item, so three products plus a bag are reported
            // as four.
            val plasticBagIsAdded = 1.takeIf { hasPlasticBag } ?: 0

            trackingManager.trackTransaction(
                analyticsTitleManager.transaction,
                restaurant,
                orderDetails.orderNumber,
                orderDetails.orderInformation ?: "",
                order.adjustClientId,
                basket.voucher?.name ?: "",
                orderDetails.totalPrice,
                orderDetails.voucher,
                orderDetails.products.size + plasticBagIsAdded,
                orderDetails.deliveryCost,
                orderDetails.transactionCost,
                basket.productIdsForGTM,
                currency,
                isReorder,
                analyticsPaymentMethodMapper.map(orderDetails.paymentMethodReference),
                analyticsDeliveryType,
                AnalyticsCheckoutType.V2,
                order.payment?.isSuccessfulRecurringPayment ?: false,
                hasAgeRestrictions,
                if (hasValidCoordinates) "Available" else "Empty"
            )

            // Completed-order data is cleared only after the transaction is tracked; every early
            // return above leaves it untouched.
            clearCompletedOrderData.execute(ClearCompletedOrderData.Parameters(orderDetails.restaurantId))
        }
    }

    /**
     * The saved-address count is sent only for logged-in users arriving from checkout, as a string
     * such as "2"; a failed address lookup sends nothing.
     */
    private fun trackSavedAddresses() {
        launch {
            if (successValue(isLoggedIn.execute()) != true) return@launch

            if (referralScreen != OrderDetailsReferralScreen.CHECKOUT) return@launch

            val savedUserAddresses = getUserAddresses.execute()
            if (savedUserAddresses is Result.Success) {
                val addresses = successValue(savedUserAddresses) ?: emptyList()
                trackingManager.setNumberOfSavedAddresses(addresses.size.toString())
            }
        }
    }

    /**
     * Unlike the receipt and map events, this one is sent without the transaction id.
     */
    private fun trackHasClickedReorder() {
        trackingManager.trackHasClickedReorder(
            analyticsTitleManager.hasClickedReorder,
            AnalyticsOrderDetailsType.V2,
            analyticsOrderType,
            analyticsDeliveryType
        )
    }
}
