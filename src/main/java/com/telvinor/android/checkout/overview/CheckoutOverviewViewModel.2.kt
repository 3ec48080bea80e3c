package com.telvinor.android.checkout.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.domain.config.model.OrderFlow
import com.telvinor.android.domain.menurules.model.ProductAgeRestrictionDomainModel
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled
import com.telvinor.android.repositories.checkout.formmode.model.CheckoutFormMode
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.usecase.GetAgeRestrictionsForBasket
import com.telvinor.android.usecase.GetOrderFlow
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.usecase.SetOrderMode
import com.telvinor.android.util.Result
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class CheckoutOverviewViewModel(
    private val dispatchers: CoroutineContextProvider,
    private val getOrderFlow: GetOrderFlow,
    private val setOrderMode: SetOrderMode,
    private val getOrderMode: GetOrderMode,
    private val isAgeVerificationEnabled: IsAgeVerificationEnabled,
    private val getAgeRestrictionsForProducts: GetAgeRestrictionsForBasket
) : BaseViewModel(dispatchers) {

    private var initialDataLoaded = false

    val checkoutFormMode: LiveData<CheckoutFormMode> = MutableLiveData()

    val restaurantAddressCard: LiveData<RestaurantAddressCard> = MutableLiveData()

    val formCard: LiveData<FormCard> = MutableLiveData()

    val ageRestrictions: LiveData<List<ProductAgeRestrictionDomainModel>> = MutableLiveData()

    val initializationError: LiveData<EmptyStateUiModel> = MutableLiveData()

    val openSuccessScreen: LiveData<String> = MutableLiveData()

    val isLoadingInitialData: LiveData<Boolean> = MutableLiveData()

    var isSodexoChained: Boolean = false
        private set

    var isGeocodingEnabled: Boolean = false
        private set
    var isGeocodingExecuted: Boolean = false
        private set

    var googleLat: Double = 0.0
        private set
    var googleLng: Double = 0.0
        private set
    var googlePlaceId: String? = null
        private set

    private lateinit var restaurantId: String
    private lateinit var validationState: CheckoutValidationState

    val orderMode: LiveData<OrderMode> = MutableLiveData()

    /**
     * getOrderFlow runs once, on first access, and the result is reused.
     */
    val orderFlow: OrderFlow by lazy { getOrderFlow() }

    fun loadInitialData(restaurantId: String) {
        // Repeat calls after a successful load are logged and ignored, so the forms and validation
        // state are not reset.
        if (initialDataLoaded) {
            TakeawayLog.log("Tried to initialize CheckoutViewModel after it was already initialized")
            return
        }

        // Must be set before launching, because loadAgeRestrictions reads this lateinit property;
        // calling it earlier throws.
        this.restaurantId = restaurantId

        initValidationState()

        launch {
            val result = getOrderMode.execute()

            orderMode.mutable().postValue((result as Result.Success).value)

            // withContext suspends until the main-thread step finishes, so prefilling and every
            // later load run only after it.
            withContext(dispatchers.main) {
                loadInitialDataOnMainThread()
            }

            prefillForms()

            loadRestaurantData(restaurantId)

            fetchIsSodexoChainedEnabled()
            fetchIsGeocodingEnabled()

            loadMenu(restaurantId)

            loadUserInfo()

            loadOrderTimes(restaurantId)

            validate()

            updateDineInSectionVisibility()
            loadAgeRestrictions()

            // initialDataLoaded stays false when no restaurant was loaded, so a later
            // loadInitialData call runs the whole sequence again instead of returning early.
            if (restaurant.value == null) {
                onInternetConnectionError()
            } else {
                isLoadingInitialData.mutable().postValue(false)
                initialDataLoaded = true
            }
        }
    }

    suspend fun loadAgeRestrictions() {
        // When the check is off, nothing is posted and ageRestrictions keeps its previous value,
        // or none.
        if (isAgeVerificationEnabled()) {
            val params = GetAgeRestrictionsForBasket.Parameters(restaurantId)
            val result = getAgeRestrictionsForProducts.execute(params)
            ageRestrictions.mutable().postValue(result.successValue())
        }
    }

    fun initValidationState() {
        validationState = CheckoutValidationState()
    }

    fun setOrderMode(orderMode: OrderMode) {
        // Blocks the calling thread until the mode is stored, so the LiveData update and order
        // time validation follow the persisted value.
        runBlocking {
            setOrderMode.execute(orderMode)
        }
        this.orderMode.mutable().postValue(orderMode)
        validateOrderTime()
    }

    /**
     * Both checks return false until a form mode has been set.
     */
    fun isSummarisedForm() = checkoutFormMode.value == CheckoutFormMode.SUMMARIZED

    fun isFullForm() = checkoutFormMode.value == CheckoutFormMode.FULL_FORM

    /**
     * Reads the stored mode, not the orderMode LiveData, and blocks the caller while doing so.
     */
    fun isDineIn() = runBlocking {
        getOrderMode.execute().successValue() == OrderMode.DINE_IN
    }

    fun isDelivery() = runBlocking {
        getOrderMode.execute().successValue() == OrderMode.DELIVERY
    }

}
