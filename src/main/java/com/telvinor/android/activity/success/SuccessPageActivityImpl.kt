package com.telvinor.android.activity.success

import android.content.Intent
import android.os.Bundle
import com.telvinor.android.Dataset
import com.telvinor.android.TakeawayApplication
import com.telvinor.android.activity.RestaurantListActivity
import com.telvinor.android.activity.orderdetails.OrderDetailsActivityImpl
import com.telvinor.android.notification.NotificationHelper
import javax.inject.Inject

/**
 * The order details shown right after an order was placed: the same screen as the order details,
 * refreshed when a food-tracker message for the order arrives; up and "new order" lead back to
 * the restaurant list instead of the order history.
 */
class SuccessPageActivityImpl : OrderDetailsActivityImpl(), NotificationHelper.NotificationListener {

    @Inject
    lateinit var dataset: Dataset

    @Inject
    lateinit var notificationHelper: NotificationHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        TakeawayApplication.getFeatureComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        notificationHelper.subscribeListener(this)
    }

    override fun onPause() {
        notificationHelper.unsubscribeListener(this)
        super.onPause()
    }

    override fun postRegistration() = Unit

    override fun postParseNotification(messageId: Long, message: String, orderId: String) {
        // The food tracker's message changes the order's status: show it again.
        recreate()
    }

    override fun onUpButtonClicked() = openRestaurantList()

    override fun placeNewOrder() = openRestaurantList()

    private fun openRestaurantList() {
        startActivity(Intent(this, RestaurantListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }
}
