package com.telvinor.android.activity.orderdetails.revamp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.telvinor.android.Dataset
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.orderdetails.OrderNumberActivityImpl
import com.telvinor.android.activity.orderdetails.ReceiptFragmentImpl
import com.telvinor.android.domain.orderdetails.OrderDetailsReferralScreen
import com.telvinor.android.notification.NotificationHelper
import com.telvinor.android.orderdetails.revamp.RevampedOrderDetailsActivity
import com.telvinor.android.ordernumber.OrderNumberActivity
import javax.inject.Inject

class RevampedOrderDetailsActivityImpl : RevampedOrderDetailsActivity(), NotificationHelper.NotificationListener {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dataset: Dataset

    @Inject
    lateinit var notificationHelper: NotificationHelper

    override val orderNumberActivityType: Class<out OrderNumberActivity> = OrderNumberActivityImpl::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getOrderFlowComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun newReceiptFragment() = ReceiptFragmentImpl()

    override fun onResume() {
        super.onResume()
        notificationHelper.subscribeListener(this)
    }

    override fun onPause() {
        notificationHelper.unsubscribeListener(this)
        super.onPause()
    }

    override fun postRegistration() = Unit

    /** A food-tracker message about this order reloads its details. */
    override fun postParseNotification(messageId: Long, message: String, orderId: String) {
        if (orderId == orderNumber) viewModel.init()
    }

    companion object {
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
