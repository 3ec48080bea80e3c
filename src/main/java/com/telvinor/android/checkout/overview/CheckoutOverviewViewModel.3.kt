package com.telvinor.android.checkout.overview

import androidx.lifecycle.LiveData
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.checkout.converter.TakeawayPayAllowanceModelMapper
import com.telvinor.android.core.time.GetServerTime
import com.telvinor.android.domain.CachePolicy
import com.telvinor.android.domain.config.model.OrderFlow
import com.telvinor.android.optimizely.usecase.IsAgeVerificationEnabled
import com.telvinor.android.optimizely.usecase.IsSodexoChainedEnabled
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.repositories.menu.MenuRepository
import com.telvinor.android.repositories.menu.datasources.MenuParameters
import com.telvinor.android.repositories.restaurant.RestaurantRepository
import com.telvinor.android.repositories.restaurant.datasources.RestaurantParameters
import com.telvinor.android.repositories.restaurant.model.Restaurant
import com.telvinor.android.repositories.service.RequestError
import com.telvinor.android.usecase.GetOrderFlow
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.usecase.GetUserInfo
import com.telvinor.android.util.Result
import java.math.BigDecimal

class CheckoutOverviewViewModel : BaseViewModel() {

    private val menuRepository: MenuRepository
    private val restaurantRepository: RestaurantRepository
    private val takeawayPayAllowanceConverter: TakeawayPayAllowanceModelMapper
    private val getUserInfo: GetUserInfo
    private val getOrderMode: GetOrderMode
    private val getOrderFlow: GetOrderFlow
    private val getServerTime: GetServerTime
    private val isSodexoChainedEnabled: IsSodexoChainedEnabled
    private val isAgeVerificationEnabled: IsAgeVerificationEnabled

    private var isSodexoChained: Boolean = false

    val restaurant: LiveData<Restaurant>


    internal suspend fun loadMenu(restaurantId: String) {
        val menuResponse = menuRepository.get(
            MenuParameters(restaurantId, getLanguage()),
            true
        )
        menuResponse.successBody?.let {
            // The cast requires a Success result from the server time use case; any other result
            // throws here and no menu is posted.
            val serverTime = (getServerTime.execute() as Result.Success).value
            // Category order times are checked against server time before the menu is posted, so
            // observers only receive the validated menu.
            it.menu.validateCategoriesOrderTime(serverTime)
            mutable(menu).postValue(it.menu)
        }

        // Body, error and emergency message are handled independently, so one response can post
        // more than one of them.
        menuResponse.requestError?.let {
            requestError.postValue(it)
        }

        menuResponse.emergencyMessage?.let {
            emergencyMessage.postValue(it)
        }
    }

    internal suspend fun loadUserInfo() {
        val userInfoResult = getUserInfo.execute()
        when (userInfoResult) {
            is Result.Success -> {
                val allowancesList = takeawayPayAllowanceConverter.mapToView(userInfoResult.value.takeawayPay)

                // On first load select every allowance with a balance, later keep the user's previous selection
                if (allowances.value == null) {
                    // Only a positive balance is preselected: amounts 5.00 and 0.00 give checked
                    // and unchecked.
                    allowancesList.forEach { it.isChecked = it.amount > BigDecimal.ZERO }
                } else {
                    // Allowances absent from the previous list start unchecked; a missing match
                    // compares null to true and yields false.
                    allowancesList.forEach { allowance -> allowance.isChecked = allowances.value?.find { previous -> previous.id == allowance.id }?.isChecked == true }
                }

                // List equality skips the post when nothing changed, so observers are not notified
                // again with equal data.
                if (allowancesList != allowances.value) mutable(allowances).postValue(allowancesList)
            }
            is Result.Error -> mutable(requestError).postValue(userInfoResult.cause as? RequestError)
        }
    }

    internal suspend fun loadRestaurantData(id: String) {
        val restaurantResponse = restaurantRepository.get(
            RestaurantParameters(id, getLanguage()),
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

    private suspend fun updateDineInSectionVisibility() {
        mutable(showDineInSection).postValue((getOrderFlow.execute() as Result.Success).value == OrderFlow.DINE_IN)
    }

    private suspend fun updateAddressCard(restaurant: Restaurant) {
        // Both casts require Success results; any other result throws before either value is
        // posted.
        val orderFlow = (getOrderFlow.execute() as Result.Success).value
        val orderMode = (getOrderMode.execute() as Result.Success).value
        val address = restaurant.getFormattedAddress(true)
        // The card is visible only for pickup in the regular flow with a non-blank address.
        val addressCard = RestaurantAddressCard(
            orderMode == OrderMode.PICKUP && orderFlow == OrderFlow.REGULAR && address.isNotBlank(),
            address
        )
        mutable(this.orderMode).postValue(orderMode)
        mutable(restaurantAddressCard).postValue(addressCard)
    }

    private suspend fun fetchIsSodexoChainedEnabled() {
        // Any non-success or null result leaves the flag false.
        isSodexoChained = successValue(isSodexoChainedEnabled.execute()) ?: false
    }

    /**
     * A non-success or null result counts as disabled.
     */
    private suspend fun isAgeVerificationEnabled() = successValue(isAgeVerificationEnabled.execute()) == true

}
