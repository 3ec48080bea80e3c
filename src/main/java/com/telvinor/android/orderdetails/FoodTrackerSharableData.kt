package com.telvinor.android.orderdetails

/** What sharing an order's food tracker names: its sharable link, the restaurant and the platform. */
data class FoodTrackerSharableData(
    val foodTrackerSharableUrl: String,
    val restaurantName: String,
    val platformName: String
)
