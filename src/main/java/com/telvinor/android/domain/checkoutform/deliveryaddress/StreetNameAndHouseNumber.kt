package com.telvinor.android.domain.checkoutform.deliveryaddress

/** The street name and house number of a delivery address as the user typed it. */
data class StreetNameAndHouseNumber(val text: String)
