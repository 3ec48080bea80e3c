package com.telvinor.android.checkout.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.getTimeString
import com.telvinor.android.analytics.AnalyticsCheckoutFieldName
import com.telvinor.android.analytics.AnalyticsCheckoutType
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.analytics.AnalyticsFormErrorType
import com.telvinor.android.analytics.AnalyticsFormErrorTypeMapper
import com.telvinor.android.analytics.AnalyticsFormType
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.logs.TakeawayLog
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.checkout.form.deliveryaddress.model.DeliveryAddressValidation
import com.telvinor.android.core.checkout.form.personaldetails.model.PersonalDetailsValidation
import com.telvinor.android.core.checkout.form.usecase.GetCheckoutFormDescription
import com.telvinor.android.core.checkout.form.usecase.PrefillCheckoutForm
import com.telvinor.android.core.checkout.form.usecase.ValidateDeliveryAddressForm
import com.telvinor.android.core.checkout.form.usecase.ValidatePersonalDetailsForm
import com.telvinor.android.core.checkout.ordertime.GetSelectedOrderTime
import com.telvinor.android.core.checkout.ordertime.GetUnavailableProductsForBasket
import com.telvinor.android.core.time.GetServerTime
import com.telvinor.android.repositories.checkout.formmode.model.CheckoutFormMode
import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.util.Result
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckoutOverviewViewModel(private val getOrderMode: GetOrderMode,
    private val getCheckoutFormDescription: GetCheckoutFormDescription,
    private val prefillForm: PrefillCheckoutForm,
    private val validatePersonalDetailsForm: ValidatePersonalDetailsForm,
    private val validateDeliveryAddressForm: ValidateDeliveryAddressForm,
    private val getSelectedOrderTime: GetSelectedOrderTime,
    private val getServerTime: GetServerTime,
    private val getUnavailableProductsForBasket: GetUnavailableProductsForBasket,
    private val deliveryTypeMapper: AnalyticsDeliveryTypeMapper,
    private val formErrorTypeMapper: AnalyticsFormErrorTypeMapper,
    private val dispatchers: CoroutineContextProvider) : BaseViewModel() {
    /**
     * Must be assigned before any validation or order time check, since those read it without a
     * guard.
     */
    private lateinit var restaurantId: String

    private lateinit var validationState: CheckoutValidationState

    /**
     * Form error tracking is skipped while this holds no value.
     */
    private val orderMode: LiveData<OrderMode> = MutableLiveData()

    private suspend fun updateFormCard() {
        // The cast throws if the order mode lookup fails, so this method needs a successful
        // result.
        val orderMode: OrderMode = (getOrderMode.execute() as Result.Success).value
        val description = getCheckoutFormDescription.execute().successValue().orEmpty()
        // The lateinit validationState must be assigned before this runs, or the access throws.
        val formValid = validationState.isFormValid()

        formCard.mutable().postValue(FormCard(description, orderMode, formValid))
    }

    /**
     * A failed validation yields an empty list, which callers cannot tell apart from no errors.
     * Each returned item is tracked and logged.
     */
    private suspend fun isPersonalDetailsValid(): List<PersonalDetailsValidation> {
        val personalDetailsValidation = validatePersonalDetailsForm.execute().successValue()
        personalDetailsValidation?.forEach {
            trackFormErrorsIfAny(it)

            TakeawayLog.log("Checkout personal details validation ${it.javaClass.name}: $it")
        }

        return personalDetailsValidation ?: listOf()
    }

    private suspend fun isDeliveryAddressValid(): List<DeliveryAddressValidation> {
        val deliveryAddressValidation = validateDeliveryAddressForm.execute(ValidateDeliveryAddressForm.Parameters(
            restaurantId)).successValue()

        deliveryAddressValidation?.forEach {
            trackFormErrorsIfAny(it)

            TakeawayLog.log("Checkout delivery address validation ${it.javaClass.name}: $it")
        }

        return deliveryAddressValidation ?: listOf()
    }

    private suspend fun isOrderTimeValid(): Boolean {
        val orderTime = getSelectedOrderTime.execute(
            GetSelectedOrderTime.Params(restaurantId)).successValue()?.let { time ->
            // An ASAP order is checked against the current server time
            if (time == "ASAP") {
                // The cast throws if the server time cannot be fetched. Only the ASAP case needs
                // it.
                getTimeString((getServerTime.execute() as Result.Success).value)
            } else {
                time
            }
        } ?: kotlin.run {
            // A missing order time is reported as a selection error, and the product availability
            // check is skipped.
            timeSelectionError.mutable().postValue(true)
            return false
        }
        val orderTimeCheck =
            getUnavailableProductsForBasket.execute(GetUnavailableProductsForBasket.Parameters(
                orderTime, restaurantId))
        // A failed availability lookup throws IllegalStateException instead of returning false.
        if (orderTimeCheck is Result.Error) {
            error("getUnavailableProductsForBasket error occurred")
        }
        val unavailableProducts = orderTimeCheck.successValue()

        // A null and an empty result both count as all products available.
        return if (unavailableProducts.isNullOrEmpty()) {
            // The handlers run on the main dispatcher because they are called from a background
            // coroutine.
            withContext(dispatchers.main) {
                orderTimeAvailableHandler()
            }
            true
        } else {
            val products = unavailableProducts.map { time ->
                ProductNotAvailableForTime(time.productName, time.timePeriod)
            }
            withContext(dispatchers.main) {
                unavailableProductsHandler(products)
            }

            // Delivery time tracking fires only when some products are unavailable, not on a
            // missing time.
            trackDeliveryTimeValidationError()
            false
        }
    }

    private fun trackFormErrorsIfAny(validation: Any) {
        val analyticsFieldAndErrorType =
            (formErrorTypeMapper.mapValidationTypeToAnalyticsFieldAndError(validation))
        val basketOrderMode = orderMode.value
        // Nothing is tracked when the mapper returns null for this validation or the order mode is
        // unset.
        if (analyticsFieldAndErrorType != null && basketOrderMode != null) {
            trackingManager.trackHasFormError(
                analyticsTitleManager.getHasFormError(),
                analyticsFieldAndErrorType,
                AnalyticsFormType.CHECKOUT,
                deliveryTypeMapper.map(basketOrderMode),
                AnalyticsCheckoutType.V2)
        }
    }

    private fun trackDeliveryTimeValidationError() {
        val basketOrderMode = orderMode.value
        if (basketOrderMode != null) {
            trackingManager.trackHasFormError(
                analyticsTitleManager.getHasFormError(),
                "${AnalyticsCheckoutFieldName.DELIVERY_TIME}-${AnalyticsFormErrorType.INVALID}",
                AnalyticsFormType.CHECKOUT,
                deliveryTypeMapper.map(basketOrderMode),
                AnalyticsCheckoutType.V2)
        }
    }

    private suspend fun prefillForms() {
        // A failed prefill posts null.
        checkoutFormMode.mutable().postValue(prefillForm.execute().successValue())
    }

    fun updateTakeawayPay() {
        launch {
            loadUserInfo()
        }
    }
}
