package com.telvinor.android.checkout.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.AnalyticsFormErrorTypeMapper
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.checkout.converter.TakeawayPayAllowanceModelMapper
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryAddress
import com.telvinor.android.core.checkout.form.deliveryaddress.usecases.GetDeliveryNote
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormDescription
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState
import com.telvinor.android.core.checkout.form.usecase.PrefillCheckoutForm
import com.telvinor.android.core.checkout.form.usecase.ValidateDeliveryAddressForm
import com.telvinor.android.core.checkout.form.usecase.ValidatePersonalDetailsForm
import com.telvinor.android.core.checkout.ordertime.GetAvailableTimesForOrder
import com.telvinor.android.core.checkout.ordertime.GetSelectedOrderTime
import com.telvinor.android.core.checkout.ordertime.GetUnavailableProductsForBasket
import com.telvinor.android.core.checkout.ordertime.SetSelectedOrderTime
import com.telvinor.android.core.checkout.overview.GetPrefillAddress
import com.telvinor.android.core.checkout.overview.HasPostcodeChangedOnCheckout
import com.telvinor.android.core.checkout.overview.IsRestaurantOpen
import com.telvinor.android.core.checkout.overview.UpdateSelectedLocationOnCheckout
import com.telvinor.android.core.checkout.takeawaypay.model.TakeawayPayAllowanceModelView
import com.telvinor.android.core.dinein.SaveDineInOrder
import com.telvinor.android.core.location.GetSelectedLocation
import com.telvinor.android.core.time.GetServerTime
import com.telvinor.android.domain.config.model.OrderFlow
import com.telvinor.android.domain.menurules.model.ProductAgeRestrictionDomainModel
import com.telvinor.android.optimizely.usecase.GetGeocodingEmptyResultsHandlerOption
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled
import com.telvinor.android.optimizely.usecase.IsGeocodingApiEnabled
import com.telvinor.android.optimizely.usecase.IsSodexoChainedEnabled
import com.telvinor.android.repositories.checkout.formmode.model.CheckoutFormMode
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.idealbanks.IdealBank
import com.telvinor.android.repositories.idealbanks.IdealBanksRepository
import com.telvinor.android.repositories.menu.MenuRepository
import com.telvinor.android.repositories.menu.model.Menu
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.repositories.service.EmergencyMessage
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.ui.fragment.cta.CtaButtonFragment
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
import com.telvinor.android.util.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex

/**
 * configRepository is only passed to BaseViewModel and is not kept as a field. dispatchers is
 * passed to BaseViewModel and also kept here. getOrderFlow is internal rather than private, so
 * code elsewhere in the same module can reach it.
 */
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

    val requestError: SingleLiveEvent<RequestError> = SingleLiveEvent()
    val emergencyMessage: SingleLiveEvent<EmergencyMessage> = SingleLiveEvent()
    // Each state field is typed as read-only LiveData while the object behind it is a
    // MutableLiveData. Observers outside can read values through these fields but cannot set them.
    val restaurant: LiveData<Restaurant> = MutableLiveData()
    val menu: LiveData<Menu> = MutableLiveData()
    val idealBanks: LiveData<List<IdealBank>> = MutableLiveData()
    val allowances: LiveData<List<TakeawayPayAllowanceModelView>> = MutableLiveData()
    val isLoadingInitialData: LiveData<Boolean> = MutableLiveData()
    val selectedOrderTime: LiveData<String> = MutableLiveData()
    val availableTimes: LiveData<List<String>> = MutableLiveData()
    val timeSelectionError: LiveData<Boolean> = MutableLiveData()
    val orderButtonState: LiveData<CtaButtonFragment.ButtonState> = MutableLiveData()
    // banners is backed by CheckoutBannerLiveData rather than a plain MutableLiveData.
    val banners: LiveData<List<CheckoutBanner>> = CheckoutBannerLiveData()
    val showDineInSection: LiveData<Boolean> = MutableLiveData()
    val orderMode: LiveData<OrderMode> = MutableLiveData()
    // orderToPlace and openSuccessScreen are backed by SingleLiveEvent, unlike the state fields
    // around them. They are still exposed through the read-only LiveData type.
    val orderToPlace: LiveData<CreateOrderResult> = SingleLiveEvent()
    val checkoutFormMode: LiveData<CheckoutFormMode> = MutableLiveData()
    val restaurantAddressCard: LiveData<RestaurantAddressCard> = MutableLiveData()
    val formCard: LiveData<FormCard> = MutableLiveData()
    val ageRestrictions: LiveData<List<ProductAgeRestrictionDomainModel>> = MutableLiveData()
    val initializationError: LiveData<EmptyStateUiModel> = MutableLiveData()
    val openSuccessScreen: LiveData<String> = SingleLiveEvent()

    // Resolved once, on first access, by blocking on the order flow use case.
    private val orderFlow: OrderFlow by lazy { runBlocking { getOrderFlow.invoke() } }
    private var validationState: CheckoutValidationState? = null
    // Null until a restaurant id has been assigned.
    private var restaurantId: String? = null
    private var isSodexoChained: Boolean = false
    // Both coordinates start at 0.0, which is itself a valid point on the map. A 0.0/0.0 pair
    // therefore cannot tell whether a geocode result was stored; googlePlaceId stays null until it
    // is set, and isGeocodingExecuted is a separate flag.
    private var googleLat: Double = 0.0
    private var googleLng: Double = 0.0
    private var googlePlaceId: String? = null
    private var initialDataLoaded: Boolean = false
    // Both geocoding flags start false.
    private var isGeocodingEnabled: Boolean = false
    private var isGeocodingExecuted: Boolean = false
    // Mutex from kotlinx.coroutines is not reentrant. A coroutine that already holds this lock and
    // calls lock again suspends forever, so a locked section must never call into another section
    // that locks the same mutex.
    private val mutex = Mutex()

    // Labels with fixed text. Changing any of these strings changes the value seen wherever the
    // label is used.
    companion object {
        private const val GEOCODING_TRACKING_EMPTY_RESULTS = "send zero"
        private const val GEOCODING_TRACKING_FORCE_UPDATE = "fored_input"
        private const val GEOCODING_TRACKING_COORDINATES_AVAILABLE = "Available"
        private const val GEOCODING_TRACKING_COORDINATES_EMPTY = "Empty"
    }
}
