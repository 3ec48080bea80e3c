package pollingnavigation

import android.app.Activity
import android.content.Intent
import navigation.Navigator

/**
 * Hands the polled payment's outcome back to the screen that opened the polling page, with the
 * extras of the online payment flow: the placed order's id, or why the payment failed.
 */
object PaymentsNavigationHelper {
    fun navigate(event: PaymentsPollingNavigationEvent, activity: Activity, navigator: Navigator) {
        when (event) {
            is PaymentsPollingNavigationEvent.Success -> activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra("com.renvalio.checkout.EXTRA_ONLINE_ORDER_ID", event.orderId),
            )
            is PaymentsPollingNavigationEvent.Failed -> activity.setResult(
                Activity.RESULT_CANCELED,
                Intent().putExtra("com.renvalio.checkout.EXTRA_ONLINE_PAYMENT_FAILED", event.paymentStatus.name.lowercase()),
            )
        }
        activity.finish()
    }
}
