package com.telvinor.android.checkout.overview

import androidx.lifecycle.LiveData
import com.telvinor.android.checkout.R
import com.telvinor.android.checkout.overview.CheckoutValidationState.ValidationScope
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.checkout.ordertime.GetAvailableTimesForOrder
import com.telvinor.android.core.checkout.ordertime.GetSelectedOrderTime
import com.telvinor.android.core.checkout.ordertime.SetSelectedOrderTime
import com.telvinor.android.repositories.idealbanks.IdealBanksRepository
import com.telvinor.android.repositories.idealbanks.IdealBanksRequestParameters
import com.telvinor.android.ui.fragment.cta.CtaButtonFragment
import com.telvinor.android.util.Result
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckoutOverviewViewModel(
    private val idealBanksRepository: IdealBanksRepository,
    private val getAvailableTimes: GetAvailableTimesForOrder,
    private val getSelectedOrderTime: GetSelectedOrderTime,
    private val setSelectedOrderTime: SetSelectedOrderTime,
    private val dispatchers: CoroutineContextProvider,
    val isLoadingInitialData: LiveData<Boolean>,
    val selectedOrderTime: LiveData<String?>,
    val availableTimes: LiveData<List<String>?>,
    val orderButtonState: LiveData<CtaButtonFragment.ButtonState>,
    val banners: LiveData<List<CheckoutBanner>>,
    val initializationError: LiveData<EmptyStateUiModel>
) : BaseViewModel() {

    /**
     * Reading this before setRestaurantId throws UninitializedPropertyAccessException.
     */
    private lateinit var restaurantId: String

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

    fun loadIdealBanks(restaurantId: String) {
        launch {
            val response = idealBanksRepository.load(IdealBanksRequestParameters(restaurantId))
            // The bank list loads off the main thread, and its result is handled on the main
            // thread.
            withContext(dispatchers.main) {
                loadIdealBanksResponse(response)
            }
        }
    }

    suspend fun loadOrderTimes(restaurantId: String) {
        val result = getAvailableTimes.execute(GetAvailableTimesForOrder.Params(restaurantId))
        // A failed lookup returns silently, leaving the current selection and error flag
        // unchanged.
        if (result !is Result.Success) return
        val times: List<String> = result.value
        // The times are passed on on the main thread before the stored selection is read, because
        // selectTime ignores calls while no times are available.
        withContext(dispatchers.main) {
            orderTimesLoaded(times)
        }
        val selected = successValue(getSelectedOrderTime.execute(GetSelectedOrderTime.Params(restaurantId))) as String?
        // Keep the stored time if still offered, otherwise fall back to ASAP or flag an error
        when {
            selected != null && selected in times -> selectTime(selected)
            "ASAP" !in times -> {
                // Neither the stored time nor ASAP is offered, so the selection is cleared and the
                // error is flagged.
                selectedOrderTime.mutable().postValue(null)
                timeSelectionError.mutable().postValue(true)
            }
            else -> selectTime("ASAP")
        }
    }

    fun selectTime(time: String) {
        // selectTime does nothing while availableTimes is null or empty, so callers must hand the
        // times over before selecting one.
        if (availableTimes.value.isNullOrEmpty()) return
        launch {
            withContext(dispatchers.main) {
                selectTimeLocally(time)
            }
            // Without a restaurant, only the local selection changes; nothing is persisted or
            // validated.
            val restaurantId = restaurant.value?.id ?: return@launch

            setSelectedOrderTime.execute(SetSelectedOrderTime.Params(restaurantId, time))
            validate(ValidationScope.ORDER_TIME)
        }
    }

    fun setSelectedTimeIndex(index: Int) {
        val availableTimes = availableTimes.value ?: return
        // The index must lie within availableTimes, or an IndexOutOfBoundsException is thrown.
        selectTime(availableTimes[index])
    }

    /**
     * Gives -1 when the selected time is null or not in the list; 0 only when no times are loaded.
     */
    fun getSelectedTimeIndex(): Int = availableTimes.value?.indexOf(selectedOrderTime.value) ?: 0

    fun onAuthenticationChanged() {
        launch {
            prefillForms()
            // Forms are prefilled before validation, and loading ends only after both finish.
            validate()
            isLoadingInitialData.mutable().postValue(false)
        }
    }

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

    fun setRestaurantId(restaurantId: String) {
        this.restaurantId = restaurantId
    }
}
