package com.telvinor.android.domain.checkoutform.deliveryaddress

/** The postcode of a delivery address as the user typed it. */
data class Postcode(val text: String)
