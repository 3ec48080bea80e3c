package com.telvinor.android.domain.checkoutform.deliveryaddress

/** The city of a delivery address as the user typed it. */
data class City(val text: String)
