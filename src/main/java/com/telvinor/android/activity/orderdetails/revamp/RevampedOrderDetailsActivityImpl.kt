/*
 * Fills in what the revamped order-details screen leaves open: the concrete order-number screen,
 * the receipt and tip fragments, the support fragment, the tipping return URL and how a reorder
 * starts. While the screen is resumed, it listens to the notification helper and reloads the
 * details when a message names the shown order. newIntent is the way in and writes the base
 * class's extra keys.
 */
package com.telvinor.android.activity.orderdetails.revamp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.Dataset
import com.telvinor.android.R
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.activity.orderdetails.OrderNumberActivityImpl
import com.telvinor.android.activity.orderdetails.ReceiptFragmentImpl
import com.telvinor.android.activity.orderdetails.TipDriverFragmentImpl
import com.telvinor.android.activity.support.OrderDetailsContactSupportFragment
import com.telvinor.android.analytics.AnalyticsClickedSupportLink
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.notification.NotificationHelper
import com.telvinor.android.orderdetails.revamp.RevampedOrderDetailsActivity
import com.telvinor.android.ordernumber.OrderNumberActivity
import com.telvinor.android.repositories.reorder.model.ReorderData
import com.telvinor.android.tipping.TipDriverArguments
import com.telvinor.android.util.putParcelableExtra
import javax.inject.Inject

class RevampedOrderDetailsActivityImpl : RevampedOrderDetailsActivity(), NotificationHelper.NotificationListener {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dataset: Dataset

    @Inject
    lateinit var notificationHelper: NotificationHelper

    /**
     * The class the base activity gets for its order-number screen.
     */
    override val orderNumberActivityType: Class<out OrderNumberActivity> = OrderNumberActivityImpl::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the injected fields are set before the base
        // activity's onCreate runs; with no component they stay unset.
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun newReceiptFragment() = ReceiptFragmentImpl()

    /**
     * Goes through create, so the arguments land under the base fragment's ARG_ARGUMENTS key.
     */
    override fun createTipDriverFragment(arguments: TipDriverArguments) = TipDriverFragmentImpl.create(arguments)

    override fun getCustomerSupportFragment(orderNumber: String) =
        OrderDetailsContactSupportFragment.newInstance(orderNumber, AnalyticsClickedSupportLink.ReferralScreen.ORDER_DETAIL)

    override fun getTippingPaymentReturnUrl() = getString(R.string.tipping_scheme_revamped_orderdetails) + "://"

    /**
     * Opens the restaurant list with location, restaurant, postcode, products and order mode.
     * FLAG_ACTIVITY_CLEAR_TOP closes any screens above an existing restaurant list in the task, so
     * that list comes back to the top instead of a new one being stacked.
     */
    override fun reorder(reorderData: ReorderData) {
        startActivity(Intent(this, RestaurantListActivity::class.java)
            .putParcelableExtra("restaurantlist_location", reorderData.customerLocation)
            .putExtra("restaurant_id", reorderData.restaurantId)
            .putExtra("postcode", reorderData.postcode)
            .putExtra("order_list", reorderData.products)
            .putParcelableExtra("order_mode", reorderData.orderMode)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    override fun onResume() {
        super.onResume()
        // Subscribed only between onResume and onPause, so notifications reach this screen only
        // while it is in the foreground.
        notificationHelper.subscribeListener(this)
    }

    override fun onPause() {
        // Unsubscribed before super.onPause, mirroring the subscription after super.onResume, so
        // the helper stops holding this activity once it pauses.
        notificationHelper.unsubscribeListener(this)
        super.onPause()
    }

    /**
     * Nothing to do on registration.
     */
    override fun postRegistration() = Unit

    /** A food-tracker message about this order reloads its details. */
    override fun postParseNotification(messageId: Long, message: String, orderId: String) {
        // Messages for other orders are ignored; e.g. orderId "A1" while orderNumber is "B2" does
        // nothing. A match reruns viewModel.init.
        if (orderId == orderNumber) viewModel.init()
    }

    companion object {
        /**
         * isReorder and hasCoordinates default to false; every value goes under the base class's
         * extra keys.
         */
        fun newIntent(
            context: Context,
            orderNumber: String,
            referralScreen: OrderDetailsReferralScreen,
            isReorder: Boolean = false,
            hasCoordinates: Boolean = false
        ): Intent = Intent(context, RevampedOrderDetailsActivityImpl::class.java)
            .putExtra(EXTRA_ORDER_NUMBER, orderNumber)
            .putExtra(EXTRA_REFERRAL, referralScreen)
            .putExtra(EXTRA_IS_REORDER, isReorder)
            .putExtra(EXTRA_HAS_COORDINATES, hasCoordinates)
    }
}
