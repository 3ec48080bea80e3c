/*
 * Backs the checkout overview screen: it loads the restaurant, menu, user allowances, order times
 * and age restrictions, validates the checkout forms, and assembles an order for placement.
 * loadInitialData must run first, because it stores the restaurant id and creates the validation
 * state before running every loading step in a fixed order inside one coroutine. Results reach the
 * UI only through the LiveData fields, which are written via mutable() with postValue or, on the
 * main dispatcher, by direct assignment. Validation runs per scope under a mutex and drives the
 * form card and the order button. createOrder rechecks the same use cases, fills a DeprecatedOrder
 * and posts either it or a typed error to orderToPlace. setCurrentOrder then stores the placed
 * order and opens the success screen.
 */
package com.telvinor.android.checkout.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.telvinor.android.analytics.AnalyticsCheckoutCardName
import com.telvinor.android.analytics.AnalyticsCheckoutFieldName
import com.telvinor.android.analytics.AnalyticsCheckoutType
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.AnalyticsFormErrorType
import com.telvinor.android.analytics.AnalyticsFormErrorTypeMapper
import com.telvinor.android.analytics.AnalyticsFormType
import com.telvinor.android.analytics.AnalyticsPaymentMethod
import com.telvinor.android.analytics.AnalyticsScreenName
import com.telvinor.android.checkout.R
import com.telvinor.android.checkout.overview.CheckoutValidationState.ValidationScope
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.cart.CartTools
import com.telvinor.android.core.checkout.converter.TakeawayPayAllowanceModelMapper
import com.telvinor.android.core.checkout.form.deliveryaddress.model.DeliveryAddressValidation
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryAddress
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryNote
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetailsValidation
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormDescription
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState
import com.telvinor.android.core.checkout.form.usecase.PrefillCheckoutForm
import com.telvinor.android.core.checkout.form.usecase.ValidateDeliveryAddressForm
import com.telvinor.android.core.checkout.form.usecase.ValidatePersonalDetailsForm
import com.telvinor.android.core.checkout.form.usecase.isValid
import com.telvinor.android.core.checkout.ordertime.GetAvailableTimesForOrder
import com.telvinor.android.core.checkout.ordertime.GetSelectedOrderTime
import com.telvinor.android.core.checkout.ordertime.GetUnavailableProductsForBasket
import com.telvinor.android.core.checkout.ordertime.SetSelectedOrderTime
import com.telvinor.android.core.checkout.overview.GetPrefillAddress
import com.telvinor.android.core.checkout.overview.HasPostcodeChangedOnCheckout
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen
import com.telvinor.android.core.checkout.overview.PostcodeStatus
import com.telvinor.android.core.checkout.overview.UpdateSelectedLocationOnCheckout
import com.telvinor.android.core.checkout.takeawaypay.model.TakeawayPayAllowanceModelView
import com.telvinor.android.core.dinein.SaveDineInOrder
import com.telvinor.android.core.location.GetSelectedLocation
import com.telvinor.android.core.time.GetServerTime
import com.telvinor.android.deprecateddata.Address
import com.telvinor.android.deprecateddata.DeprecatedOrder
import com.telvinor.android.deprecateddata.OrderPlacementAgeRestriction
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.domain.checkoutform.deliveryaddress.DeliveryAddress
import com.telvinor.android.domain.config.model.OrderFlow
import com.telvinor.android.domain.menurules.model.ProductAgeRestrictionDomainModel
import com.telvinor.android.domain.placeorder.Order
import com.telvinor.android.getTimeString
import com.telvinor.android.model.FallbackReason
import com.telvinor.android.model.FallbackType
import com.telvinor.android.optimizely.usecase.GetGeocodingEmptyResultsHandlerOption
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled
import com.telvinor.android.optimizely.usecase.IsGeocodingApiEnabled
import com.telvinor.android.optimizely.usecase.IsSodexoChainedEnabled
import com.telvinor.android.repositories.addresses.model.TakeawayPayAllowance
import com.telvinor.android.repositories.checkout.formmode.model.CheckoutFormMode
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.isPolygonOnly
import com.telvinor.android.repositories.config.country.isPolygonWithPostcode
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.googleplaces.model.GoogleGeocodeResult
import com.telvinor.android.repositories.idealbanks.IdealBank
import com.telvinor.android.repositories.idealbanks.IdealBanksRepository
import com.telvinor.android.repositories.idealbanks.IdealBanksRequestParameters
import com.telvinor.android.repositories.menu.MenuRepository
import com.telvinor.android.repositories.menu.datasources.MenuParameters
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.prefilladdress.model.PrefillAddress
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.repositories.service.EmergencyMessage
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.ui.fragment.cta.CtaButtonFragment
import com.telvinor.android.ui.fragment.cta.CtaButtonFragment.ButtonState
import com.telvinor.android.usecase.GetAgeRestrictionsForBasket
import com.telvinor.android.usecase.GetBasket
import com.telvinor.android.usecase.GetDineInOrderDetails
import com.telvinor.android.usecase.GetGoogleGeocode
import com.telvinor.android.usecase.GetOrderFlow
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.usecase.GetUserInfo
import com.telvinor.android.usecase.SetCurrentOrder
import com.telvinor.android.usecase.SetOrderMode
import com.telvinor.android.usecase.UpdateLeanplumUserId
import com.telvinor.android.util.Result
import com.telvinor.android.util.SingleLiveEvent
import com.telvinor.android.util.successValue
import java.math.BigDecimal
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class CheckoutOverviewViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val menuRepository: MenuRepository,
    private val getUserInfo: GetUserInfo,
    private val restaurantRepository: RestaurantRepository,
    private val idealBanksRepository: IdealBanksRepository,
    private val getServerTime: GetServerTime,
    private val takeawayPayAllowanceConverter: TakeawayPayAllowanceModelMapper,
    private val getAvailableTimes: GetAvailableTimesForOrder,
    private val getUnavailableProductsForBasket: GetUnavailableProductsForBasket,
    private val getSelectedOrderTime: GetSelectedOrderTime,
    private val setSelectedOrderTime: SetSelectedOrderTime,
    private val getPersonalDetails: GetPersonalDetails,
    private val getDeliveryAddress: GetDeliveryAddress,
    private val isRestaurantOpen: IsRestaurantOpen,
    private val validateDeliveryAddressForm: ValidateDeliveryAddressForm,
    private val validatePersonalDetailsForm: ValidatePersonalDetailsForm,
    private val getCheckoutFormDescription: GetCheckoutFormDescription,
    private val updateSelectedLocation: UpdateSelectedLocationOnCheckout,
    private val hasPostcodeChangedOnCheckout: HasPostcodeChangedOnCheckout,
    private val getNewsletterSubscription: GetNewsletterSubscription,
    private val getNewsletterOptInState: GetNewsletterOptInState,
    private val getPrefillAddress: GetPrefillAddress,
    private val getSelectedLocation: GetSelectedLocation,
    private val getOrderMode: GetOrderMode,
    internal val getOrderFlow: GetOrderFlow,
    private val setOrderMode: SetOrderMode,
    private val getDeliveryNote: GetDeliveryNote,
    private val prefillForm: PrefillCheckoutForm,
    private val getDineInOrderDetails: GetDineInOrderDetails,
    private val getBasket: GetBasket,
    private val updateLeanplumUserId: UpdateLeanplumUserId,
    private val isSodexoChainedEnabled: IsSodexoChainedEnabled,
    private val isAgeVerificationEnabled: IsAgeVerificationEnabled,
    private val getAgeRestrictionsForProducts: GetAgeRestrictionsForBasket,
    private val isGeocodingApiEnabled: IsGeocodingApiEnabled,
    private val getGoogleGeocode: GetGoogleGeocode,
    private val setCurrentOrder: SetCurrentOrder,
    private val saveDineInOrder: SaveDineInOrder,
    private val getGeocodingEmptyResultsHandlerOption: GetGeocodingEmptyResultsHandlerOption,
    private val deliveryTypeMapper: AnalyticsDeliveryTypeMapper,
    private val formErrorTypeMapper: AnalyticsFormErrorTypeMapper,
    private val dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    // Each observable below is declared as LiveData but created as a writable instance, and every
    // write in this class goes through mutable(); banners must stay a CheckoutBannerLiveData for
    // the mutable() extension near the end of the class.
    val requestError: SingleLiveEvent<RequestError> = SingleLiveEvent()
    val emergencyMessage: SingleLiveEvent<EmergencyMessage> = SingleLiveEvent()
    val restaurant: LiveData<Restaurant> = MutableLiveData()
    val menu: LiveData<Menu> = MutableLiveData()
    val idealBanks: LiveData<List<IdealBank>> = MutableLiveData()
    val allowances: LiveData<List<TakeawayPayAllowanceModelView>> = MutableLiveData()
    val isLoadingInitialData: LiveData<Boolean> = MutableLiveData()
    val selectedOrderTime: LiveData<String> = MutableLiveData()
    val availableTimes: LiveData<List<String>> = MutableLiveData()
    val timeSelectionError: LiveData<Boolean> = MutableLiveData()
    val orderButtonState: LiveData<CtaButtonFragment.ButtonState> = MutableLiveData()
    val banners: LiveData<List<CheckoutBanner>> = CheckoutBannerLiveData()
    val showDineInSection: LiveData<Boolean> = MutableLiveData()
    val orderMode: LiveData<OrderMode> = MutableLiveData()
    // Each createOrder run that completes posts exactly one CreateOrderResult here: Success with
    // the built order, or a missing-data or postcode error.
    val orderToPlace: LiveData<CreateOrderResult> = SingleLiveEvent()
    val checkoutFormMode: LiveData<CheckoutFormMode> = MutableLiveData()
    val restaurantAddressCard: LiveData<RestaurantAddressCard> = MutableLiveData()
    val formCard: LiveData<FormCard> = MutableLiveData()
    val ageRestrictions: LiveData<List<ProductAgeRestrictionDomainModel>> = MutableLiveData()
    val initializationError: LiveData<EmptyStateUiModel> = MutableLiveData()
    val openSuccessScreen: LiveData<String> = SingleLiveEvent()

    // Resolved once, on first access, by blocking on the order flow use case.
    private val orderFlow: OrderFlow by lazy { runBlocking { getOrderFlow.execute().value } }
    // Created by initValidationState; scoped validations copy it, so it must be set first or the
    // lateinit access throws.
    private lateinit var validationState: CheckoutValidationState
    // Unset until a restaurant id has been assigned.
    private lateinit var restaurantId: String
    // Filled by fetchIsSodexoChainedEnabled during initial load; false until then, or when the
    // flag lookup fails.
    var isSodexoChained: Boolean = false
    // Coordinates and place id from the last geocoding run in createOrder; both coordinates become
    // 0.0 when geocoding fails and stay 0.0 if it never ran.
    var googleLat: Double = 0.0
    var googleLng: Double = 0.0
    var googlePlaceId: String? = null
    // Set only after a load that produced a restaurant, so after a connection error
    // loadInitialData can run again.
    private var initialDataLoaded: Boolean = false
    // Read by createOrder to decide whether to geocode; false until fetchIsGeocodingEnabled runs,
    // or when its use case fails.
    var isGeocodingEnabled: Boolean = false
    // Becomes true once a geocode request is made; nothing in this class sets it back to false.
    var isGeocodingExecuted: Boolean = false
    // Serialises validate's read-copy-write of validationState, so two scoped validations launched
    // together don't overwrite each other's part.
    private val mutex = Mutex()

    // Labels for the geocoding fallback event; trackGeolocationFallback sends the same strings as
    // literals.
    companion object {
        private const val GEOCODING_TRACKING_EMPTY_RESULTS = "send zero"
        private const val GEOCODING_TRACKING_FORCE_UPDATE = "fored_input"
        private const val GEOCODING_TRACKING_COORDINATES_AVAILABLE = "Available"
        private const val GEOCODING_TRACKING_COORDINATES_EMPTY = "Empty"
    }

    // Guarded so one instance loads only once; a repeat call after a successful load is logged and
    // ignored.
    fun loadInitialData(restaurantId: String) {
        if (initialDataLoaded) {
            TakeawayLog.log("Tried to initialize CheckoutViewModel after it was already initialized")
            return
        }

        // Must be set before anything below, since validation and the loading use cases all read
        // the lateinit restaurantId.
        this.restaurantId = restaurantId

        // A fresh state is needed before any scoped validation copies from it, including the one
        // selectTime can launch while order times load.
        initValidationState()

        launch {
            val result = getOrderMode.execute()

            // The tracking helpers called during validation read orderMode.value and send nothing
            // while it is unset.
            orderMode.mutable().postValue(result.value)

            // Runs on the main dispatcher before loading continues in this coroutine.
            withContext(dispatchers.main) {
                loadInitialData11()
            }

            // The form mode posted here later decides in validate whether the order button depends
            // on the validation result.
            prefillForms()

            // The restaurant outcome decides, at the end, between the loaded state and the
            // connection error.
            loadRestaurantData(restaurantId)

            fetchIsSodexoChainedEnabled()
            fetchIsGeocodingEnabled()

            loadMenu(restaurantId)

            loadUserInfo()

            // Loading times can call selectTime, which launches its own coroutine to store the
            // time and revalidate the order time.
            loadOrderTimes(restaurantId)

            // Full validation rebuilds all three parts, or blocks the button if the restaurant is
            // closed.
            validate()

            updateDineInSectionVisibility()
            loadAgeRestrictions()

            // A missing restaurant counts as a connection failure: the error empty state is
            // posted, the loading flag is left unchanged and initialDataLoaded stays false.
            if (restaurant.value == null) {
                onInternetConnectionError()
            } else {
                isLoadingInitialData.mutable().postValue(false)
                initialDataLoaded = true
            }
        }
    }

    // Posts the basket's age restrictions only when the age verification flag is on, and a failed
    // lookup posts null. With the flag off, ageRestrictions keeps its value, and createOrder then
    // sends no restrictions.
    suspend fun loadAgeRestrictions() {
        if (isAgeVerificationEnabled()) {
            val params = GetAgeRestrictionsForBasket.Parameters(restaurantId)
            val result = getAgeRestrictionsForProducts.execute(params)
            ageRestrictions.mutable().postValue(result.successValue())
        }
    }

    // Replaces the validation state with a default CheckoutValidationState; loadInitialData calls
    // this before any scoped validation.
    fun initValidationState() {
        validationState = CheckoutValidationState()
    }

    // Persists the mode by blocking the calling thread, posts it, then revalidates only the
    // order-time scope.
    fun setOrderMode(orderMode: OrderMode) {
        runBlocking {
            setOrderMode.execute(orderMode)
        }
        this.orderMode.mutable().postValue(orderMode)
        validateOrderTime()
    }

    // Both form-mode checks are false while checkoutFormMode has no value, for example when
    // prefilling failed and null was posted.
    fun isSummarisedForm() = checkoutFormMode.value == CheckoutFormMode.SUMMARIZED

    fun isFullForm() = checkoutFormMode.value == CheckoutFormMode.FULL_FORM

    // Both mode checks block the caller until the use case returns; a failed lookup counts as
    // neither mode.
    fun isDineIn() = runBlocking {
        getOrderMode.execute().successValue() == OrderMode.DINE_IN
    }

    fun isDelivery() = runBlocking {
        getOrderMode.execute().successValue() == OrderMode.DELIVERY
    }

    // Requests the menu with true as the second argument, then posts whatever the response
    // carries. The menu, a request error and an emergency message are handled independently, so
    // one response can post more than one of them.
    internal suspend fun loadMenu(restaurantId: String) {
        val menuResponse = menuRepository.get(
            MenuParameters(restaurantId, language),
            true
        )
        menuResponse.successBody?.let {
            // Categories are checked against the server time before the menu is posted.
            val serverTime = (getServerTime.execute() as Result.Success).value
            it.menu.validateCategoriesOrderTime(serverTime)
            mutable(menu).postValue(it.menu)
        }

        menuResponse.requestError?.let {
            requestError.postValue(it)
        }

        menuResponse.emergencyMessage?.let {
            emergencyMessage.postValue(it)
        }
    }

    // Maps the user's allowances to view models and posts them. A failed lookup posts the cause to
    // requestError when it is a RequestError, and null otherwise.
    internal suspend fun loadUserInfo() {
        val userInfoResult = getUserInfo.execute()
        when (userInfoResult) {
            is Result.Success -> {
                val allowancesList = takeawayPayAllowanceConverter.mapToView(userInfoResult.value.takeawayPay)

                // On first load select every allowance with a balance, later keep the user's previous selection
                if (allowances.value == null) {
                    // Example: amounts 5.00 and 0.00 give isChecked true and false.
                    allowancesList.forEach { it.isChecked = it.amount > BigDecimal.ZERO }
                } else {
                    // An id missing from the previous list starts unchecked, because a null find
                    // result is not true.
                    allowancesList.forEach { allowance -> allowance.isChecked = allowances.value?.find { previous -> previous.id == allowance.id }?.isChecked == true }
                }

                // Posts only when the new list is not equal to the current value.
                if (allowancesList != allowances.value) mutable(allowances).postValue(allowancesList)
            }
            is Result.Error -> mutable(requestError).postValue(userInfoResult.cause as? RequestError)
        }
    }

    // Loads the restaurant with a REFRESH cache policy. On success it posts the restaurant and
    // rebuilds the pickup address card, and any request error or emergency message is posted
    // independently.
    internal suspend fun loadRestaurantData(id: String) {
        val restaurantResponse = restaurantRepository.get(
            RestaurantParameters(id, language),
            CachePolicy(CachePolicy.Type.REFRESH)
        )

        restaurantResponse.successBody?.let {
            mutable(restaurant).postValue(it.restaurant)
            updateAddressCard(it.restaurant)
        }

        restaurantResponse.requestError?.let { error ->
            requestError.postValue(error)
        }

        restaurantResponse.emergencyMessage?.let { message ->
            emergencyMessage.postValue(message)
        }

    }

    // The dine-in section is shown only in the DINE_IN order flow.
    private suspend fun updateDineInSectionVisibility() {
        mutable(showDineInSection).postValue(getOrderFlow.execute().value == OrderFlow.DINE_IN)
    }

    // The card is visible only for pickup in the REGULAR flow with a non-blank formatted address.
    // For example, delivery mode, or pickup in the DINE_IN flow, hides it while it still carries
    // the address text. The current order mode is posted again as well.
    private suspend fun updateAddressCard(restaurant: Restaurant) {
        val orderFlow = getOrderFlow.execute().value
        val orderMode = getOrderMode.execute().value
        val address = restaurant.getFormattedAddress(true)
        val addressCard = RestaurantAddressCard(
            orderMode == OrderMode.PICKUP && orderFlow == OrderFlow.REGULAR && address.isNotBlank(),
            address
        )
        mutable(this.orderMode).postValue(orderMode)
        mutable(restaurantAddressCard).postValue(addressCard)
    }

    // Defaults to false when the flag lookup fails.
    private suspend fun fetchIsSodexoChainedEnabled() {
        isSodexoChained = successValue(isSodexoChainedEnabled.execute()) ?: false
    }

    // True only when the lookup succeeds with true.
    private suspend fun isAgeVerificationEnabled() = successValue(isAgeVerificationEnabled.execute()) == true

    private suspend fun fetchIsGeocodingEnabled() {
        isGeocodingEnabled = isGeocodingApiEnabled.execute().successValue() ?: false
    }

    // Rebuilds the validation state for one scope, or for all three with ALL, then refreshes the
    // form card and the order button. A closed restaurant stops this before the lock: the button
    // is BLOCKED, the closed banner is added and the stored state is left untouched.
    private suspend fun validate(type: ValidationScope = ValidationScope.ALL) {
        if (!isRestaurantOpen()) {
            setRestaurantClosed()
            return
        }
        mutex.withLock {

            // Scoped updates copy the current state and replace one part, so the other two keep
            // their last results; ALL builds a new state from scratch.
            validationState = when (type) {
                ValidationScope.PERSONAL_DETAILS -> validationState.copy(personalDetailsValidation = isPersonalDetailsValid())
                ValidationScope.DELIVERY_ADDRESS -> validationState.copy(
                    deliveryAddressValidation = isDeliveryAddressValid()
                )
                ValidationScope.ORDER_TIME -> validationState.copy(orderTimeValidation = isOrderTimeValid())
                ValidationScope.ALL -> {
                    CheckoutValidationState(
                        personalDetailsValidation = isPersonalDetailsValid(),
                        deliveryAddressValidation = isDeliveryAddressValid(),
                        orderTimeValidation = isOrderTimeValid()
                    )
                }
            }
            updateFormCard()
            // In the full form the button stays enabled whatever the result; in any other mode,
            // including an unset one, it follows validationState.isValid(). Example: a summarized
            // form with an invalid order time gives DISABLED.
            val isEnabled = if (isFullForm().not()) validationState.isValid() else true
            setOrderButtonState(isOrderButtonEnabled = isEnabled)
        }

    }

    // Assigns on the main dispatcher instead of posting, so the state is already set when validate
    // releases the mutex.
    private suspend fun setOrderButtonState(isOrderButtonEnabled: Boolean) {
        withContext(dispatchers.main) {
            orderButtonState.mutable().value =
                if (isOrderButtonEnabled) ButtonState.ENABLED else ButtonState.DISABLED
        }
    }

    // A failed lookup counts as closed, so an error also blocks the order button via
    // setRestaurantClosed.
    private suspend fun isRestaurantOpen(): Boolean {
        val result = isRestaurantOpen.execute(IsRestaurantOpen.Parameters(restaurantId))
        return result.successValue() == true
    }

    // The card carries the form description, which is empty when its lookup fails, along with the
    // current mode and whether the form parts are valid.
    private suspend fun updateFormCard() {
        val orderMode: OrderMode = getOrderMode.execute().value
        val description = getCheckoutFormDescription.execute().successValue().orEmpty()
        val formValid = validationState.isFormValid()

        formCard.mutable().postValue(FormCard(description, orderMode, formValid))
    }

    // Each validation entry is sent to form-error tracking and logged; a failed use case yields an
    // empty list.
    private suspend fun isPersonalDetailsValid(): List<PersonalDetailsValidation> {
        val personalDetailsValidation = validatePersonalDetailsForm.execute().successValue()
        personalDetailsValidation?.forEach {
            trackFormErrorsIfAny(it)

            TakeawayLog.log("Checkout personal details validation ${it.javaClass.name}: $it")
        }

        return personalDetailsValidation ?: listOf()
    }

    // Validates the delivery address for the current restaurant; entries are tracked and logged
    // the same way, and a failed use case yields an empty list.
    private suspend fun isDeliveryAddressValid(): List<DeliveryAddressValidation> {
        val deliveryAddressValidation = validateDeliveryAddressForm.execute(ValidateDeliveryAddressForm.Parameters(
            restaurantId)).successValue()

        deliveryAddressValidation?.forEach {
            trackFormErrorsIfAny(it)

            TakeawayLog.log("Checkout delivery address validation ${it.javaClass.name}: $it")
        }

        return deliveryAddressValidation ?: listOf()
    }

    // Resolves the selected time, turning ASAP into the formatted current server time, then asks
    // which basket products are unavailable at that time. If none are, it calls isOrderTimeValid2
    // on main and returns true. Otherwise it hands the products to isOrderTimeValid3 on main,
    // tracks the error and returns false.
    private suspend fun isOrderTimeValid(): Boolean {
        val orderTime = getSelectedOrderTime.execute(
            GetSelectedOrderTime.Params(restaurantId)).successValue()?.let { time ->
            // An ASAP order is checked against the current server time
            if (time == "ASAP") {
                getTimeString((getServerTime.execute() as Result.Success).value)
            } else {
                time
            }
        } ?: kotlin.run {
            // With no stored time this flags the error and returns false from isOrderTimeValid
            // itself, not only from the lambda.
            timeSelectionError.mutable().postValue(true)
            return false
        }
        val orderTimeCheck =
            getUnavailableProductsForBasket.execute(GetUnavailableProductsForBasket.Parameters(
                orderTime, restaurantId))
        // error() throws IllegalStateException, which propagates into the caller's coroutine,
        // validate or createOrder.
        if (orderTimeCheck is Result.Error) {
            error("getUnavailableProductsForBasket error occurred")
        }
        val unavailableProducts = orderTimeCheck.successValue()

        // Null and empty product lists both count as valid.
        return if (unavailableProducts.isNullOrEmpty()) {
            withContext(dispatchers.main) {
                isOrderTimeValid2()
            }
            true
        } else {
            // Each unavailable entry keeps only its product name and time period.
            val products = unavailableProducts.map { time ->
                ProductNotAvailableForTime(time.productName, time.timePeriod)
            }
            withContext(dispatchers.main) {
                isOrderTimeValid3(products)
            }

            trackDeliveryTimeValidationError()
            false
        }
    }

    // Sends a form-error event only when the mapper recognises the validation and an order mode
    // has been posted; otherwise it does nothing.
    private fun trackFormErrorsIfAny(validation: Any) {
        val analyticsFieldAndErrorType =
            (formErrorTypeMapper.mapValidationTypeToAnalyticsFieldAndError(validation))
        val basketOrderMode = orderMode.value
        if (analyticsFieldAndErrorType != null && basketOrderMode != null) {
            trackingManager.trackHasFormError(
                analyticsTitleManager.hasFormError,
                analyticsFieldAndErrorType,
                AnalyticsFormType.CHECKOUT,
                deliveryTypeMapper.map(basketOrderMode),
                AnalyticsCheckoutType.V2)
        }
    }

    // The field label joins the delivery-time field name and the invalid error type with a hyphen;
    // nothing is sent while orderMode is unset.
    private fun trackDeliveryTimeValidationError() {
        val basketOrderMode = orderMode.value
        if (basketOrderMode != null) {
            trackingManager.trackHasFormError(
                analyticsTitleManager.hasFormError,
                "${AnalyticsCheckoutFieldName.DELIVERY_TIME}-${AnalyticsFormErrorType.INVALID}",
                AnalyticsFormType.CHECKOUT,
                deliveryTypeMapper.map(basketOrderMode),
                AnalyticsCheckoutType.V2)
        }
    }

    // A failed prefill posts null, which leaves both form-mode checks false.
    private suspend fun prefillForms() {
        checkoutFormMode.mutable().postValue(prefillForm.execute().successValue())
    }

    // Reloads allowances, and each one keeps its earlier checked flag by id.
    fun updateTakeawayPay() {
        launch {
            loadUserInfo()
        }
    }

    // Each of these three entry points launches one scoped validation; concurrent calls are
    // ordered by the mutex inside validate.
    fun validateDeliveryAddress() {
        launch { validate(ValidationScope.DELIVERY_ADDRESS) }
    }

    fun validatePersonalDetails() {
        launch { validate(ValidationScope.PERSONAL_DETAILS) }
    }

    fun validateOrderTime() {
        launch { validate(ValidationScope.ORDER_TIME) }
    }

    /**
     * Changes the CTA state to [CtaButtonFragment.ButtonState.BLOCKED], indicating the user can't place the order,
     * because the restaurant is closed.
     */
    fun setRestaurantClosed() {
        orderButtonState.mutable().postValue(CtaButtonFragment.ButtonState.BLOCKED)
        banners.mutable().update(CheckoutBanner.RestaurantClosed())
    }

    // Loads the bank list for the given restaurant and hands the raw response to loadIdealBanks11
    // on the main dispatcher.
    fun loadIdealBanks(restaurantId: String) {
        launch {
            val response = idealBanksRepository.load(IdealBanksRequestParameters(restaurantId))
            withContext(dispatchers.main) {
                loadIdealBanks11(response)
            }
        }
    }

    // Does nothing when the times lookup fails. Otherwise it hands the list to loadOrderTimes2 on
    // main and then picks a selection. Example: times ASAP and 18:30 with stored 19:00 select
    // ASAP, while times 18:30 alone with stored 19:00 post a null selection and a time error.
    suspend fun loadOrderTimes(restaurantId: String) {
        val result = getAvailableTimes.execute(GetAvailableTimesForOrder.Params(restaurantId))
        if (result !is Result.Success) return
        val times: List<String> = result.value
        withContext(dispatchers.main) {
            loadOrderTimes2(times)
        }
        val selected = successValue(getSelectedOrderTime.execute(GetSelectedOrderTime.Params(restaurantId))) as String?
        // Keep the stored time if still offered, otherwise fall back to ASAP or flag an error
        when {
            selected != null && selected in times -> selectTime(selected)
            "ASAP" !in times -> {
                selectedOrderTime.mutable().postValue(null)
                timeSelectionError.mutable().postValue(true)
            }
            else -> selectTime("ASAP")
        }
    }

    // Ignored while availableTimes is null or empty. Otherwise it runs selectTime11 on main, then
    // stores the time and revalidates the order time, but only if a restaurant is loaded.
    fun selectTime(time: String) {
        if (availableTimes.value.isNullOrEmpty()) return
        launch {
            withContext(dispatchers.main) {
                selectTime11(time)
            }
            // Uses the loaded restaurant's id, not the restaurantId field; without a loaded
            // restaurant nothing is stored or revalidated.
            val restaurantId = restaurant.value?.id ?: return@launch

            setSelectedOrderTime.execute(SetSelectedOrderTime.Params(restaurantId, time))
            validate(ValidationScope.ORDER_TIME)
        }
    }

    // index must lie within availableTimes or the list access throws; a null list is ignored.
    fun setSelectedTimeIndex(index: Int) {
        val availableTimes = availableTimes.value ?: return
        selectTime(availableTimes[index])
    }

    // Returns 0 when no list is loaded, and -1 when the selected time is null or not in the list.
    fun getSelectedTimeIndex(): Int = availableTimes.value?.indexOf(selectedOrderTime.value) ?: 0

    // After a sign-in change the forms are prefilled again and fully validated before the loading
    // flag is cleared.
    fun onAuthenticationChanged() {
        launch {
            prefillForms()
            validate()
            isLoadingInitialData.mutable().postValue(false)
        }
    }

    // Shows the error empty state with the error icon and translated title, description and button
    // text.
    fun onInternetConnectionError() {
        initializationError.mutable().postValue(
            EmptyStateUiModel(
                R.drawable.ic_emptystate_error,
                getTranslatedText(
                    page = "orders",
                    section = "empty_state",
                    key = "error_title",
                ),
                getTranslatedText(
                    page = "takeaway",
                    section = "general",
                    key = "connection_error_description",
                ),
                getTranslatedText(
                    page = "orders",
                    section = "empty_state",
                    key = "error_button",
                ),
            ),
        )
    }

    // Sets the id without loading anything, unlike loadInitialData.
    fun setRestaurantId(restaurantId: String) {
        this.restaurantId = restaurantId
    }

    /**
     * Builds a [DeprecatedOrder] from the checkout data and posts the outcome to [orderToPlace].
     */
    @Deprecated("Only for temporary use until placeorder usecase is created")
    @SuppressWarnings("LongMethod", "ReturnCount", "ComplexMethod")
    fun createOrder() {
        // Checks run in a fixed order, and the first failure posts its error and stops: order
        // time, then personal details presence and validity, then a selected location with a
        // delivery area id, then the mode-specific data. Only after all of them pass does the
        // order get its time, method, products and age restrictions.
        launch {
            // Each local helper posts one error result, and every caller returns from launch right
            // after.
            fun missingDeliveryAddressData() {
                mutable(orderToPlace).postValue(CreateOrderResult.MissingDeliveryAddressDataError)
            }

            fun missingPersonalDetailsData() {
                mutable(orderToPlace).postValue(CreateOrderResult.MissingPersonalDetailsDataError)
            }

            fun missingOrderTimeData() {
                mutable(orderToPlace).postValue(CreateOrderResult.MissingOrderTimeError)
            }

            val orderMode: OrderMode = getOrderMode.execute().value
            // isOrderTimeValid also posts the time error or the unavailable products, and throws
            // if the product lookup fails.
            if (!isOrderTimeValid()) {
                missingOrderTimeData()
                return@launch
            }
            // The address object is created up front because the personal details write the phone
            // number into it.
            val order = DeprecatedOrder().apply {
                address = Address()
            }
            val personalDetails = successValue(getPersonalDetails.execute())
            if (personalDetails == null) {
                missingPersonalDetailsData()
                return@launch
            }
            val validatePersonalDetailsForm = successValue(validatePersonalDetailsForm.execute())
            if (validatePersonalDetailsForm == null || !validatePersonalDetailsForm.isValid()) {
                missingPersonalDetailsData()
                return@launch
            }
            order.name = personalDetails.fullName.text
            order.email = personalDetails.emailAddress.text
            order.address.phoneNumber = personalDetails.phoneNumber.text
            // Either a subscription for the entered email or an opt-in sets newsLetter to 1; for
            // example, not subscribed but opted in still gives 1, and a failed lookup counts as
            // false.
            val isNewsletterSubscribed =
                successValue(getNewsletterSubscription.execute(order.email.orEmpty()))?.subscribed ?: false
            val isNewsletterOptedIn = successValue(getNewsletterOptInState.execute()) ?: false
            order.newsLetter = if (isNewsletterSubscribed || isNewsletterOptedIn) {
                "1"
            } else {
                "0"
            }
            val prefillAddress = successValue(getPrefillAddress.execute())
            val basketResult = getBasket.execute(GetBasket.Parameters(restaurantId))
            val currentBasket = (basketResult as Result.Success).value
            val selectedLocation = (getSelectedLocation.execute() as Result.Success).value
            // Pickup and dine-in orders also need a selected location with a delivery area id.
            val deliveryAreaId = selectedLocation?.deliveryAreaId
            if (selectedLocation == null || deliveryAreaId == null) {
                missingDeliveryAddressData()
                return@launch
            }
            order.address.deliveryAreaId = deliveryAreaId
            when (orderMode) {
                OrderMode.DELIVERY -> {
                    // Delivery revalidates the address form and needs a stored address before any
                    // field is copied.
                    val parameters = ValidateDeliveryAddressForm.Parameters(restaurantId)
                    val validateDeliveryAddressForm = successValue(
                        validateDeliveryAddressForm.execute(parameters)
                    )
                    if (validateDeliveryAddressForm == null ||
                        !validateDeliveryAddressForm.isValid()
                    ) {
                        missingDeliveryAddressData()
                        return@launch
                    }
                    val deliveryAddress = successValue(getDeliveryAddress.execute())
                    if (deliveryAddress == null) {
                        missingDeliveryAddressData()
                        return@launch
                    }
                    // The postcode check is skipped only in polygon-only countries; elsewhere a
                    // missing postcode counts as missing address data.
                    if (!country.isPolygonOnly) {
                        val deliveryAddressPostcode = deliveryAddress.postcode?.text ?: run {
                            missingDeliveryAddressData()
                            return@launch
                        }
                        // The cart total sent to the postcode check is the basket total minus all
                        // discounts valid at server time. Example: a total of 25.00 with 5.00 of
                        // discounts sends 20.00.
                        val time = (getServerTime.execute() as Result.Success).value
                        val discounts = menu.value?.getDiscounts(time) ?: listOf()
                        val discount = CartTools.calculateAllDiscounts(
                            currentBasket,
                            discounts,
                            null,
                            orderMode,
                            menu.value?.plasticBag,
                            true
                        )
                        val cartTotal = CartTools.calculateCartTotal(
                            currentBasket,
                            orderMode,
                            true
                        ).subtract(discount)

                        val postcodeStatus = hasPostcodeChangedOnCheckout
                            .execute(
                                HasPostcodeChangedOnCheckout.Parameters(
                                    restaurantId,
                                    deliveryAddressPostcode,
                                    cartTotal
                                )
                            )
                        // A status that forbids proceeding posts a PostcodeError, and a Changed
                        // status that allows it updates the selected location and continues; a
                        // failed check counts as missing address data.
                        if (postcodeStatus is Result.Success) {
                            val status = postcodeStatus.value
                            if (!status.canProceed) {
                                mutable(orderToPlace).postValue(
                                    CreateOrderResult.PostcodeError(status)
                                )
                                return@launch
                            } else if (status is PostcodeStatus.Changed && status.canProceed) {
                                updateSelectedLocation.execute()
                            }
                        } else if (postcodeStatus is Result.Error) {
                            missingDeliveryAddressData()
                            return@launch
                        }
                    }
                    // Copied text is trimmed; optional parts stay null when absent, and a missing
                    // company name becomes empty.
                    order.address.id = deliveryAddress.userAddressId
                    order.address.street = deliveryAddress.streetNameAndHouseNumber.text.trim()
                    order.address.postcode = deliveryAddress.postcode?.text?.trim()
                    order.address.city = deliveryAddress.city.text.trim()
                    order.address.companyName = deliveryAddress.companyName.orEmpty().trim()
                    order.address.intercom = deliveryAddress.intercom?.trim()
                    order.address.floor = deliveryAddress.floor?.trim()
                    order.address.accessCode = deliveryAddress.accessCode?.trim()
                    order.address.apartmentName = deliveryAddress.apartmentName?.trim()
                    order.address.door = deliveryAddress.door?.trim()
                    order.address.entrance = deliveryAddress.entrance?.trim()
                    order.address.flatNumber = deliveryAddress.flatNumber?.trim()
                    order.address.stock = deliveryAddress.stock?.trim()
                    // Polygon-only countries without postcodes take the postcode from the prefill address
                    if (country.isPolygonOnly && !country.isPolygonWithPostcode) {
                        order.address.postcode = prefillAddress?.postcode.orEmpty()
                    }
                    // Parses the extra address JSON, built from the country code and the age
                    // restrictions serialized by Gson under a restrictions key; a JSONException is
                    // logged and the order continues.
                    try {
                        val countryCode = country.countryInternalCode
                        val restrictions =
                            String.format("\"restrictions\":%s", Gson().toJson(ageRestrictions.value))
                        JSONObject(order.address.getExtraAddressJSON(countryCode, restrictions))
                    } catch (je: JSONException) {
                        TakeawayLog.log(je)
                    }
                    // A missing note and a failed lookup both give empty remarks.
                    order.remarks = successValue(getDeliveryNote.execute())?.let { it.note ?: "" }
                        ?: ""

                    // Geocoding runs only when it is enabled and the location lacks valid
                    // coordinates or the address differs from the prefill address; when both hold,
                    // missing coordinates win as the fallback reason.
                    if (isGeocodingEnabled &&
                        (!selectedLocation.hasValidCoordinates || isAddressChanged(prefillAddress, deliveryAddress))
                    ) {
                        val fallbackReason = if (!selectedLocation.hasValidCoordinates) {
                            FallbackReason.NO_COORDINATES
                        } else {
                            FallbackReason.CUSTOMER_CHANGED_ADDRESS
                        }
                        // Skip geocoding for test cases
                        val entryPostcode = order.address.postcode?.let {
                            country.postcodeToDeliveryAreaId(it)
                        }
                        // A null test list means every postcode is geocoded; otherwise a postcode
                        // whose delivery area id is in the list skips geocoding and its tracking.
                        val fullTestPostcodeList = country.testPostCodeList
                        if (fullTestPostcodeList == null ||
                            !fullTestPostcodeList.contains(entryPostcode)
                        ) {
                            val street = order.address.street
                            val city = order.address.city
                            // Street and city must both be present; if either is null, no request
                            // or tracking happens.
                            if (street != null && city != null) {
                                // Execute Google geocoding using the following
                                // 'raw' address format: street, postcode, city
                                val geocodeResult = getGoogleGeocode.execute(
                                    GetGoogleGeocode.Parameters(
                                        street,
                                        order.address.postcode,
                                        city
                                    )
                                )
                                // Mark that geocoding was attempted
                                isGeocodingExecuted = true

                                // When the option lookup fails, the option is treated as nothing.
                                val optimizelyEmptyResultsHandlerOption =
                                    successValue(getGeocodingEmptyResultsHandlerOption.execute()) ?: "nothing"

                                // Check if fallback was successful based on geocodeResult
                                val isGeocodingSuccessful = geocodeResult is Result.Success
                                // Success stores the place id and coordinates, using 0.0 where the
                                // geometry is missing. Any failure zeroes both coordinates in
                                // every option branch, and the place id keeps its earlier value.
                                if (geocodeResult is Result.Success) {
                                    val geocode = (geocodeResult as Result.Success)
                                        .value as GoogleGeocodeResult.Geocode

                                    googlePlaceId = geocode.placeId
                                    googleLat = geocode.geometry?.location?.lat ?: 0.0
                                    googleLng = geocode.geometry?.location?.lng ?: 0.0
                                } else {
                                    when (optimizelyEmptyResultsHandlerOption) {
                                        "force_update" -> {
                                            // Force update coordinates to 0.0, 0.0 ONLY if geocoding fails
                                            googleLat = 0.0
                                            googleLng = 0.0
                                        }
                                        else -> {
                                            googleLat = 0.0
                                            googleLng = 0.0
                                        }
                                    }
                                }

                                // Coordinates count as available only when both are non-zero; for
                                // example, lat 52.1 with lng 0.0 is reported as empty.
                                trackGeolocationFallback(
                                    isSuccess = isGeocodingSuccessful,
                                    reason = fallbackReason,
                                    coordinatesAvailable = googleLat != 0.0 && googleLng != 0.0,
                                    emptyCoordinatesMethod = optimizelyEmptyResultsHandlerOption
                                )
                            }
                        }
                    }
                }
                else -> {
                    // Dine-in remarks are the translated order description, a space, then the
                    // table info, which is empty when the details lookup fails.
                    if (orderMode == OrderMode.DINE_IN) {
                        val dineInOrderDetails = successValue(getDineInOrderDetails.execute(restaurantId))

                        order.remarks =
                            "${TextProvider.getForCountry("checkout", "dine_in", "order_description")} " +
                            "${dineInOrderDetails?.tableInfo.orEmpty()}"
                    }
                    // Pickup and dine-in take the address from the prefill address, with empty
                    // strings when it is missing.
                    order.address.street = prefillAddress?.streetNameAndHouseNumber ?: ""
                    order.address.postcode = prefillAddress?.postcode ?: ""
                    order.address.city = prefillAddress?.city ?: ""
                }
            }
            val orderTimeResult = getSelectedOrderTime.execute(
                GetSelectedOrderTime.Params(restaurantId)
            )
            val time = successValue(orderTimeResult)
            // ASAP and a missing time both send an empty delivery time.
            order.deliveryTime = if (time != null && time != "ASAP") time else ""
            order.restaurantId = restaurantId
            // Delivery is sent as 0 and every other mode as 1; mapOrderResultToOrder looks up the
            // delivery address only for 0.
            order.deliveryMethod = if (orderMode == OrderMode.DELIVERY) "0" else "1"
            order.products = currentBasket?.productList.orEmpty()
            // Null when no age restrictions were loaded.
            order.productAgeRestrictions = ageRestrictions.value?.map {
                OrderPlacementAgeRestriction.fromDomainModel(it)
            }

            mutable(orderToPlace).postValue(CreateOrderResult.Success(order))
        }
    }

    // A missing prefill address always counts as changed
    private fun isAddressChanged(prefillAddress: PrefillAddress?, deliveryAddress: DeliveryAddress): Boolean =
        prefillAddress == null ||
            prefillAddress.city != deliveryAddress.city.text ||
            prefillAddress.streetNameAndHouseNumber != deliveryAddress.streetNameAndHouseNumber.text ||
            prefillAddress.postcode != deliveryAddress.postcode?.text

    // Returns the launched Job so callers can wait for the user id update; a null email is sent as
    // an empty string.
    fun setLeanplumUserId(userEmail: String?): Job =
        launch {
            updateLeanplumUserId.execute(userEmail.orEmpty())
        }

    // Blocks the caller while the selected location is updated with a null argument.
    fun updateSelectedLocation() {
        runBlocking {
            updateSelectedLocation.execute(null)
        }
    }

    // Only checked allowances with a positive amount are mapped; for example, a checked 0.00
    // allowance is left out. A null allowance list passes null to the mapper.
    fun getCheckedTakeawayAllowances(): List<TakeawayPayAllowance> =
        takeawayPayAllowanceConverter.mapToDataModel(
            allowances.value?.filter { it.isChecked && it.amount > BigDecimal.ZERO }
        )

    // Both checks are true when at least one checked allowance has a positive amount.
    fun isTakeawayPayActive(): Boolean = getCheckedTakeawayAllowances().isNotEmpty()

    fun isAnyTakeawayPaySelectedWithAmount() = getCheckedTakeawayAllowances().isNotEmpty()

    // Maps the placed order, stores it as the current order, saves its number for dine-in orders,
    // then opens the success screen with that number.
    fun setCurrentOrder(
        order: DeprecatedOrder,
        clientId: String,
        isSuccessFullRecurringPayment: Boolean = false
    ) {
        launch {
            val newlyPlacedOrder = mapOrderResultToOrder(order, clientId, isSuccessFullRecurringPayment)

            setCurrentOrder.execute(SetCurrentOrder.Parameters(newlyPlacedOrder))

            if (isDineIn()) {
                saveDineInOrder.execute(SaveDineInOrder.Parameters(order.orderNumber))
            }

            openSuccessScreen.mutable().postValue(order.orderNumber)
        }
    }

    private suspend fun mapOrderResultToOrder(
        order: DeprecatedOrder,
        clientId: String,
        isSuccessFullRecurringPayment: Boolean = false
    ): Order {

        // A non-numeric payment method becomes -1 instead of throwing.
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

        // Null when the server time lookup fails, which gives the order a null date.
        val serverTime: Calendar? =
            getServerTime.execute().successValue()

        // Missing text fields become empty strings. Only the delivery address, the order date and
        // orderId may be null.
        return Order(
            orderId = null,
            orderNumber = order.orderNumber,
            orderInformation = order.orderInformation.orEmpty(),
            foodTrackerUrl = order.foodTrackUrl.orEmpty(),
            foodTrackerShareUrl = order.shareFoodTrackUrl.orEmpty(),
            clientId = clientId,
            adjustClientId = order.cid.orEmpty(),
            restaurantId = order.restaurantId.orEmpty(),
            payment = paymentStatus,
            deliveryAddress = deliveryAddress,
            date = serverTime?.time
        )
    }

    // Casts banners back to CheckoutBannerLiveData so update can add a banner; the cast holds
    // because banners is created as that type.
    internal fun LiveData<List<CheckoutBanner>>.mutable() =
        this as CheckoutBannerLiveData

    // This and every other tracking helper here that reads orderMode sends nothing while it has no
    // value.
    fun trackHasOpenedBasket() {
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

    // Shared by the card-expanded helpers above; only the card name differs.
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

    // Reports an error seen on the address and personal details card, with the message as shown to
    // the user.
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

    // TRACKING //////////////////

    fun trackHasSeenErrorMessage(errorMessage: String?) {
        // A null message is reported as a dash.
        orderMode.value?.let { mode ->
            trackingManager.trackHasSeenErrorMessage(
                eventAction = analyticsTitleManager.hasSeenErrorMessage,
                eventLabel = errorMessage ?: "-",
                checkoutType = AnalyticsCheckoutType.V2,
                deliveryType = deliveryTypeMapper.map(mode)
            )
        }
    }

    fun trackHasSeenErrorPopup(errorMessage: String, action: String) {
        orderMode.value?.let { mode ->
            trackingManager.trackHasSeenErrorPopup(
                eventAction = analyticsTitleManager.hasSeenErrorPopup,
                screenName = AnalyticsScreenName.CHECKOUT,
                errorMessage = errorMessage,
                action = action,
                deliveryType = deliveryTypeMapper.map(mode),
                checkoutType = AnalyticsCheckoutType.V2
            )
        }
    }

    // Uses the given mode, not orderMode, as the from type, and sends the event even while
    // orderMode is unset.
    fun trackOrderModeSwitchEvent(orderMode: OrderMode) {
        trackingManager.trackOrderModeSwitch(
            eventAction = analyticsTitleManager.switchOrderMode,
            fromDeliveryType = deliveryTypeMapper.map(orderMode),
            screenName = AnalyticsScreenName.CHECKOUT
        )
    }

    fun trackHasSavedPaymentMethod(paymentMethod: AnalyticsPaymentMethod) {
        trackingManager.trackHasSavedPaymentMethod(analyticsTitleManager.hasSavedPaymentMethod, paymentMethod)
    }

    fun trackScreenName(screenName: Int) {
        trackingManager.trackScreenName(screenName)
    }

    // Sends Available or Empty for the coordinates, and send zero for the option nothing, with the
    // other label for every other option.
    private fun trackGeolocationFallback(
        isSuccess: Boolean,
        reason: FallbackReason,
        coordinatesAvailable: Boolean,
        emptyCoordinatesMethod: String?
    ) {
        trackingManager.trackHasUsedGeolocationFallback(
            analyticsTitleManager.hasUsedGeolocationFallback,
            FallbackType.GEOCODING,
            isSuccess,
            reason,
            AnalyticsScreenName.CHECKOUT,
            if (coordinatesAvailable) "Available" else "Empty",
            if (emptyCoordinatesMethod == "nothing") "send zero" else "fored_input"
        )
    }

    // Looks up a translated string by page, section and key through TextProvider.
    private fun getTranslatedText(page: String, section: String, key: String): String {
        return TextProvider.get(page, section, key)
    }
}
