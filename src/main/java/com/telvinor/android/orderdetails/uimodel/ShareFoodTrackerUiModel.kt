package com.telvinor.android.orderdetails.uimodel

/**
 * What sharing an order's food tracker hands on: the message with the tracking link and the
 * title of the share chooser.
 */
data class ShareFoodTrackerUiModel(val shareUrlMessage: String, val shareUrlTitle: String)
