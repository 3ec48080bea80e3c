/*
 * Backs the restaurant menu screen by loading the menu, keeping the basket button current, adding
 * products to the basket and sending analytics events. loadMenu fetches the menu and restaurant,
 * plus menu rules and an impressum when enabled, and posts one UiState to menuPageData.
 * addToBasket, updateBasketButton and the map overload of trackAddToBasket run their bodies
 * through launchWithLock with a single shared Mutex. Order totals and minimum-order checks read
 * the restaurant and menu from menuPageData, so they return zero or false until a successful load
 * has been delivered. setRestaurantId must be called before any of these, because every use-case
 * call reads restaurantId.
 */
package com.telvinor.android.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.ageverification.uimapper.ConsentRequiredUiMapper
import com.telvinor.android.ageverification.uimodel.AgeVerificationDetailsUiModel
import com.telvinor.android.ageverification.uimodel.ConsentRequiredUiModel
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.AnalyticsEventTitle
import com.telvinor.android.analytics.AnalyticsListScrollDepthMapper
import com.telvinor.android.analytics.AnalyticsRestaurantListType
import com.telvinor.android.asCurrencyString
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.cart.CartProductsConverter
import com.telvinor.android.core.cart.CartTools
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen
import com.telvinor.android.core.location.GetSelectedLocation
import com.telvinor.android.core.time.GetServerTime
import com.telvinor.android.deprecateddata.Cart
import com.telvinor.android.domain.config.model.OrderFlow
import com.telvinor.android.menu.uimapper.ImpressumUiMapper
import com.telvinor.android.menu.uimodel.BasketButtonUiModel
import com.telvinor.android.menu.uimodel.MenuPageData
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled
import com.telvinor.android.repositories.cart.model.cartitems.CartProduct
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.showImpressumInMenuList
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.enums.RequestErrorType
import com.telvinor.android.repositories.extensions.toAccessibilityString
import com.telvinor.android.repositories.menu.datasources.MenuParameters
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.throwable.ConnectionError
import com.telvinor.android.throwable.ConsentRequiredError
import com.telvinor.android.throwable.InvalidMenuError
import com.telvinor.android.uimodel.UiState
import com.telvinor.android.usecase.AddProductToBasket
import com.telvinor.android.usecase.GetBasket
import com.telvinor.android.usecase.GetImpressum
import com.telvinor.android.usecase.GetMenuAndRestaurant
import com.telvinor.android.usecase.GetMenuRules
import com.telvinor.android.usecase.GetOrderFlow
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.usecase.IsProductAgeRestricted
import com.telvinor.android.util.CompletableResult
import com.telvinor.android.util.Result
import com.telvinor.android.util.SingleLiveEvent
import com.telvinor.android.util.launchWithLock
import com.telvinor.android.util.successValue
import java.math.BigDecimal
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex

class MenuViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val getImpressum: GetImpressum,
    private val getMenuAndRestaurant: GetMenuAndRestaurant,
    private val restaurantRepository: RestaurantRepository,
    private val getServerTime: GetServerTime,
    private val getOrderFlow: GetOrderFlow,
    private val getOrderMode: GetOrderMode,
    private val getBasket: GetBasket,
    private val isRestaurantOpen: IsRestaurantOpen,
    private val getSelectedLocation: GetSelectedLocation,
    private val addProductToBasket: AddProductToBasket,
    private val getMenuRules: GetMenuRules,
    private val isAgeVerificationEnabled: IsAgeVerificationEnabled,
    private val impressumUiMapper: ImpressumUiMapper,
    private val consentRequiredUiMapper: ConsentRequiredUiMapper,
    private val analyticsDeliveryTypeMapper: AnalyticsDeliveryTypeMapper,
    private val analyticsListScrollDepthMapper: AnalyticsListScrollDepthMapper,
    private val isProductAgeRestricted: IsProductAgeRestricted,
    dispatchers: CoroutineContextProvider,
) : BaseViewModel(configRepository, dispatchers) {
    /**
     * Set only through setRestaurantId; reading it earlier throws
     * UninitializedPropertyAccessException, so loadMenu, addToBasket and the tracking calls depend
     * on that call coming first.
     */
    private lateinit var restaurantId: String
    /**
     * Resolved once on first read, blocking the calling thread.
     */
    val orderFlow: OrderFlow by lazy { runBlocking { getOrderFlow.execute().value } }
    /**
     * Unlike orderFlow, this getter blocks and re-runs the use case on every read, so each total,
     * minimum-order check and tracking call sees the current order mode.
     */
    val orderMode: OrderMode get() = runBlocking { getOrderMode.execute() }.value
    /**
     * Exposed as read-only LiveData; the class writes to it through mutable() and postValue, so a
     * new value is not readable from .value until it has been delivered.
     */
    val menuPageData: LiveData<UiState<MenuPageData>> = MutableLiveData()
    val basketButtonUiModel: LiveData<BasketButtonUiModel> = MutableLiveData()
    /**
     * A SingleLiveEvent, so each add-to-basket outcome is handed to the screen as a one-off event
     * rather than a retained state.
     */
    val addProductToBasketResult: LiveData<AddProductToBasketResult> = SingleLiveEvent()
    /**
     * Shared by every launchWithLock call in the class, so basket changes and the total and size
     * reads built on them do not interleave.
     */
    private val mutex = Mutex()
    /**
     * Blocks on every read and unwraps the use-case result as a Result.Success to get the calendar
     * used for menu discounts.
     */
    val serverTime: Calendar get() = runBlocking { getServerTime.execute() as Result.Success }.value
    /**
     * Takes its own restaurantId argument and does not read the stored one, so it can be used
     * before setRestaurantId.
     */
    fun getCachedHeaderImageUrl(restaurantId: String) =
        restaurantRepository.getCachedHeaderImage(restaurantId)

    fun setRestaurantId(restaurantId: String) {
        this.restaurantId = restaurantId
    }

    fun loadMenu() {
        launch {
            // Clears the fired flags first, so every scroll depth can be reported again for the
            // newly loaded menu.
            resetScrollDepthTracking()
            val language = configRepository.getCurrentLanguage()
            // Started with async so the menu request runs while the rules and impressum requests
            // are issued and awaited below.
            val menuAndRestaurant =
                async { getMenuAndRestaurant.execute(MenuParameters(restaurantId, language)) }
            // Menu rules are requested only when age verification is enabled; their result is
            // never stored in the page data and only affects logging below.
            val restrictions =
                if (isAgeVerificationEnabled()) async {
                    getMenuRules.execute(GetMenuRules.Parameters(restaurantId))
                } else null

            // Awaited straight away, so any impressum failure simply leaves the impressum model
            // null without failing the page.
            val impressumUiModel = if (country.showImpressumInMenuList) {
                val impressumRequest = async { getImpressum.execute(GetImpressum.Parameters(restaurantId)) }
                when (val result = impressumRequest.await()) {
                    is Result.Success -> impressumUiMapper.mapToView(result.value)
                    else -> null
                }
            } else null

            // An error whose cause is a RequestError with the MENU_INVALID code becomes
            // InvalidMenuError; every other failure, including causes that are not RequestError,
            // becomes ConnectionError.
            val data: UiState<MenuPageData> = when (val menuResult = menuAndRestaurant.await()) {
                is Result.Success -> {
                    val menu = menuResult.value.menu
                    val restaurant = menuResult.value.restaurant
                    UiState.Success(MenuPageData(menu, restaurant, impressumUiModel).also {
                        // The menu page event is sent only on success, as part of building the
                        // page data.
                        trackMenuPage(analyticsTitleManager.showMenu)
                    })
                }
                is Result.Error -> {
                    val requestError = menuResult.cause as? RequestError
                    if (requestError?.errorCode == RequestErrorType.MENU_INVALID.value) {
                        UiState.Error(InvalidMenuError())
                    } else {
                        UiState.Error(ConnectionError())
                    }
                }
            }

            // Awaiting the rules here holds back the page post until they finish; a failed rules
            // call is only logged, and null (verification disabled) logs nothing.
            val restrictionsResult = restrictions?.await()
            if (restrictionsResult !is Result.Success && restrictionsResult != null)
                TakeawayLog.log(Throwable("Failed to retrieve product restrictions"))
            menuPageData.mutable().postValue(data)
        }
    }

    /**
     * Treats a failed or empty flag lookup as disabled.
     */
    private suspend fun isAgeVerificationEnabled(): Boolean =
        isAgeVerificationEnabled.execute().successValue() ?: false

    @JvmOverloads
    fun addToBasket(cartProduct: CartProduct, quantity: Int, skipMenuRules: Boolean = false) {
        launchWithLock(mutex) {
            // A failed or empty open-state lookup counts as closed, which stops the add before the
            // basket is touched.
            val restaurantOpen =
                (isRestaurantOpen.execute(IsRestaurantOpen.Parameters(restaurantId)))
                    .successValue() ?: false
            if (!restaurantOpen) {
                // The restaurant name comes from the last delivered page data and falls back to an
                // empty string when the menu has not loaded yet.
                val message =
                    TextProvider.get("menu", "menu", "restaurant_closed")
                        .replace(
                            "\$restaurant",
                            menuPageData.value?.data?.restaurant?.name ?: ""
                        )
                addProductToBasketResult.mutable().postValue(
                    AddProductToBasketResult.RestaurantClosed(message)
                )
                return@launchWithLock
            }
            val product = CartProductsConverter.convertCartProduct(cartProduct)
            // Captured before the add so the threshold crossing can be detected afterwards.
            val minimumOrderValueReachedBefore = isMinimumOrderValueReached()
            val result = addProductToBasket.execute(
                AddProductToBasket.Parameters(
                    restaurantId,
                    product,
                    quantity,
                    skipMenuRules || !isAgeVerificationEnabled(),
                )
            )
            // Only ConsentRequiredError produces a screen event, carrying the rule's age, product
            // id and the original product and quantity so the add can be retried after consent;
            // other errors are just logged by the next check.
            if (result is CompletableResult.Error) {
                when (val ex: Throwable = result.throwable) {
                    is ConsentRequiredError -> {
                        val details = AgeVerificationDetailsUiModel(
                            restaurantId, ex.rule.productId, cartProduct, quantity
                        )
                        val consentRequiredUiModel =
                            consentRequiredUiMapper.mapToUiModel(ex.rule.age, details)
                        addProductToBasketResult.mutable().postValue(
                            AddProductToBasketResult.ConsentRequired(consentRequiredUiModel)
                        )
                    }
                }
            }
            // Any non-Completed result, the consent case included, is logged and ends the add
            // here, with no basket refresh or tracking.
            if (result !is CompletableResult.Completed) {
                TakeawayLog.log(IllegalStateException("unable to add product to basket"))
                return@launchWithLock
            }
            val minimumOrderValueReachedAfter = isMinimumOrderValueReached()
            updateBasket()
            // The map overload takes the same mutex, so its event is built only after this locked
            // block has released it.
            trackAddToBasket(mapOf(cartProduct to quantity))
            // Fires only on the transition: for example false before and true after sends the
            // event, while true before and true after sends nothing.
            if (!minimumOrderValueReachedBefore && minimumOrderValueReachedAfter) {
                trackMovReached()
            }
            // Computed after the add, so the announced total includes the new product.
            val total = getOrderTotal().asCurrencyString(country, language).toAccessibilityString()
            val products =
                (getBasket.execute(GetBasket.Parameters(restaurantId)) as Result.Success).value?.size ?: 0
            // Picks the announcement by distinct basket entries: 1 uses the single template, 3
            // uses the plural one with a count of 3, and 0 gives an empty message.
            val message = when (products) {
                1 -> TextProvider.get("accessibility", "menu", "added_to_cart_single")
                    .replace("\$value", total)
                    .replace("\$product", product.name)
                else -> if (products > 1) {
                    // "$productCount" has to be replaced before "$product", because replacing
                    // "$product" first would turn "$productCount" into the product name followed
                    // by "Count".
                    TextProvider.get("accessibility", "menu", "added_to_cart_plural")
                        .replace("\$value", total)
                        .replace("\$productCount", "$products")
                        .replace("\$product", product.name)
                } else {
                    ""
                }
            }
            addProductToBasketResult.mutable().postValue(AddProductToBasketResult.Success(message))
        }
    }

    /**
     * Public entry for refreshing the button, run under the shared lock like the add flow.
     */
    fun updateBasketButton() {
        launchWithLock(mutex) { updateBasket() }
    }

    /**
     * A null basket is treated as an empty Cart, so the button is hidden (count 0) and the total
     * comes from getOrderTotal, which is zero before the menu has loaded.
     */
    private suspend fun updateBasket() {
        val total = getOrderTotal()
        val basket = (getBasket.execute(GetBasket.Parameters(restaurantId)) as Result.Success).value ?: Cart()
        val orderCount = basket.size
        val totalTranslation = total.asCurrencyString(country, language)
        // Short label of the button text followed by the formatted total in parentheses.
        val accessibilityRequest = "${
            TextProvider.get("accessibility", "basket", "basket_button")
        } ($totalTranslation)"
        val basketValueMessage =
            TextProvider.get("accessibility", "basket", "basket_value")
                .replace("\$products", basket.size.toString())
                .replace("\$total", totalTranslation)
        val formatAlternativeText =
            TextProvider.get("accessibility", "basket", "basket_hint")
        // Longer spoken description: button text, then the products-and-total sentence, then the
        // hint.
        val accessibilityText =
            "${TextProvider.get("accessibility", "basket", "basket_button")}" +
                ", $basketValueMessage. $formatAlternativeText"
        val updatedBasketButtonUiModel = BasketButtonUiModel(
            orderCount > 0,
            accessibilityRequest,
            orderCount,
            accessibilityText,
        )
        basketButtonUiModel.mutable().postValue(updatedBasketButtonUiModel)
    }

    /**
     * Needs both the restaurant and the menu from delivered page data and returns zero without
     * either; discounts are taken at server time, and a cart without a payment method passes 0.
     */
    private suspend fun getOrderTotal(): BigDecimal {
        val cart = (getBasket.execute(GetBasket.Parameters(restaurantId)) as Result.Success).value ?: Cart()
        val restaurant = menuPageData.value?.data?.restaurant ?: return BigDecimal.ZERO
        val menu = menuPageData.value?.data?.menu ?: return BigDecimal.ZERO
        val time = serverTime
        val location = (getSelectedLocation.execute() as Result.Success).value
        return CartTools.calculateOrderTotal(
            restaurant,
            location,
            cart,
            orderMode,
            menu.getDiscounts(time),
            menu.plasticBag,
            true,
            cart.paymentMethodId ?: 0,
        )
    }

    /**
     * Returns false when the page data is missing or no location is selected, because the check
     * needs the restaurant's delivery details for the user's address.
     */
    private suspend fun isMinimumOrderValueReached(): Boolean {
        val cart = (getBasket.execute(GetBasket.Parameters(restaurantId)) as Result.Success).value ?: Cart()
        val restaurant = menuPageData.value?.data?.restaurant ?: return false
        val menu = menuPageData.value?.data?.menu ?: return false
        val time = serverTime
        val userAddress = (getSelectedLocation.execute() as Result.Success).value ?: return false
        return CartTools.isMinimumOrderValueReached(
            restaurant.getDeliveryDetails(userAddress),
            cart,
            orderMode,
            menu.getDiscounts(time),
            menu.plasticBag,
        )
    }

    private fun trackMenuPage(eventTitle: AnalyticsEventTitle) {
        trackingManager.trackMenuPage(
            eventTitle,
            restaurantId,
            analyticsDeliveryTypeMapper.map(orderMode),
            AnalyticsRestaurantListType.V2
        )
    }

    @JvmOverloads
    fun trackProductDetail(
        eventTitle: AnalyticsEventTitle = analyticsTitleManager.hasLoadedProductDetail,
        productId: String,
    ) {
        trackingManager.trackHasLoadedProductDetail(eventTitle, restaurantId, productId)
    }

    fun trackScreenName(screenName: Int) {
        trackingManager.trackScreenName(screenName)
    }

    /**
     * Counts each product once; because toMap keeps one entry per key, a product listed twice is
     * tracked once with quantity 1.
     */
    fun trackAddToBasket(products: List<CartProduct>) {
        trackAddToBasket(products.map { it to 1 }.toMap())
    }

    /**
     * Total and basket size are read once for the whole batch, so every product in the map is
     * reported with the same total and count.
     */
    fun trackAddToBasket(products: Map<CartProduct, Int>) {
        launchWithLock(mutex) {
            val orderTotal = getOrderTotal()
            val basket = (getBasket.execute(GetBasket.Parameters(restaurantId))) as Result.Success
            products.forEach { (cartProduct, quantity) ->
                val isAgeRestricted = if (isAgeVerificationEnabled()) {
                    isProductAgeRestricted.execute(
                        IsProductAgeRestricted.Parameters(
                            restaurantId,
                            CartProductsConverter.convertCartProduct(cartProduct)
                        )
                    ).successValue() ?: false
                } else false
                trackingManager.trackAddToCart(
                    analyticsTitleManager.addToCart,
                    restaurantId,
                    cartProduct.sizeId,
                    cartProduct.name,
                    cartProduct.getPrice(orderMode, true),
                    quantity,
                    cartProduct.categoryName,
                    orderTotal.asCurrencyString(country, language),
                    basket.value?.size ?: 0,
                    isAgeRestricted,
                )
            }
        }
    }

    private fun trackMovReached() {
        trackingManager.trackReachedMOV(analyticsTitleManager.reachMov)
    }

    /**
     * Depths mapped as INVALID are ignored; any other depth goes to fireScrollDepth, which reports
     * it at most once.
     */
    fun trackHasScrolledMenu(lastVisibleItem: Int, itemCount: Int) {
        launch {
            when (val scrollDepth = analyticsListScrollDepthMapper.mapToDomain(
                lastVisibleItem,
                itemCount
            )) {
                AnalyticsListScrollDepthMapper.ScrollDepth.INVALID -> Unit
                else -> fireScrollDepth(scrollDepth, itemCount)
            }
        }
    }

    // Each scroll depth is tracked only once until the menu is loaded again
    private fun fireScrollDepth(
        percentile: AnalyticsListScrollDepthMapper.ScrollDepth,
        itemCount: Int
    ) {
        // The fired flag lives on the enum constant, so it is shared by every instance of this
        // view model in the process.
        if (!percentile.fired) {
            percentile.fired = true
            trackingManager.trackHasScrolledMenu(percentile.percentage, itemCount)
        }
    }

    /**
     * Resets exactly the four constants listed here, which loadMenu relies on before each load.
     */
    private fun resetScrollDepthTracking() {
        AnalyticsListScrollDepthMapper.ScrollDepth.FIRST.fired = false
        AnalyticsListScrollDepthMapper.ScrollDepth.SECOND.fired = false
        AnalyticsListScrollDepthMapper.ScrollDepth.THIRD.fired = false
        AnalyticsListScrollDepthMapper.ScrollDepth.FORTH.fired = false
    }

    /**
     * Outcomes of addToBasket delivered through addProductToBasketResult: the accessibility
     * message on success, the closed-restaurant message, or the consent dialog model.
     */
    sealed class AddProductToBasketResult {
        data class Success(val accessibilityMessage: String) : AddProductToBasketResult()
        data class RestaurantClosed(val message: String) : AddProductToBasketResult()
        data class ConsentRequired(
            val uiModel: ConsentRequiredUiModel
        ) : AddProductToBasketResult()
    }
}
