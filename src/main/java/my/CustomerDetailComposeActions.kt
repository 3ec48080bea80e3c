package my

import android.app.Activity
import com.renvalio.checkout.customerdetails.model.DisplayCustomerDetails
import com.renvalio.checkout.customerdetails.view.events.CustomerDetailsChanged
import com.renvalio.checkout.customerdetails.view.events.DeliveryAddressChanged
import com.renvalio.checkout.customerdetails.model.DisplayFulfilmentTime
import com.renvalio.checkout.customerdetails.view.events.DetailsEdited
import com.renvalio.checkout.customerdetails.view.events.FulfilmentTimeSelected
import com.renvalio.checkout.customerdetails.view.events.PaymentMethodClicked
import com.renvalio.checkout.customerdetails.view.events.PlaceOrderClicked
import com.renvalio.checkout.customerdetails.viewmodel.CustomerDetailsViewModel
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import locale.AppLocaleManager
import money.MoneyFormatter
import ry.CheckoutFeatures

/**
 * What the checkout form does: the details typed go to the checkout before it is paid with the
 * chosen payment type; amounts and times are shown in the market's format.
 */
class CustomerDetailComposeActions(
    private val activity: Activity,
    private val viewModel: CustomerDetailsViewModel,
    private val moneyFormatter: MoneyFormatter,
    private val checkoutFeatures: CheckoutFeatures,
    private val appLocaleProvider: AppLocaleManager,
) {
    fun onPaymentMethodClicked() = viewModel.sendUiEvent(PaymentMethodClicked)

    /** Applies [edit] to the form as the view model holds it (edits may come faster than the screen redraws). */
    fun onDetailsEdited(edit: (DisplayCustomerDetails) -> DisplayCustomerDetails) =
        viewModel.sendUiEvent(DetailsEdited(edit(viewModel.state.value.details)))

    fun onFulfilmentTimeSelected(time: DisplayFulfilmentTime) = viewModel.sendUiEvent(FulfilmentTimeSelected(time))

    /** Sends the name, phone and (for a delivery) the address as typed, then pays with [paymentType]. */
    fun onPlaceOrder(isDelivery: Boolean, paymentType: String) {
        val form = viewModel.state.value.details
        viewModel.sendUiEvent(CustomerDetailsChanged(form.firstName.orEmpty().trim(), form.lastName.orEmpty().trim(), form.phoneNumber.orEmpty().trim()))
        if (isDelivery) {
            viewModel.sendUiEvent(DeliveryAddressChanged(form.addressLines.map { it.trim() }, form.city.orEmpty().trim(), form.postalCode.orEmpty().trim()))
        }
        viewModel.sendUiEvent(PlaceOrderClicked(paymentType))
    }

    /** An amount in minor units (pence, cents) as money. */
    fun formatAmount(minorUnits: Int): String = moneyFormatter.format(minorUnits / 100.0)

    /** A fulfilment time (ISO-8601) as the local time of day. */
    fun formatTime(isoTime: String): String = runCatching {
        OffsetDateTime.parse(isoTime).atZoneSameInstant(java.time.ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("HH:mm", appLocaleProvider.getLocale()))
    }.getOrDefault(isoTime)
}

