package com.telvinor.android.domain.checkoutform.deliveryaddress

/**
 * The note for the courier at checkout; [persistent] when it is kept for later orders to the same
 * area, [showPlaceholder] when the country shows a hint in the empty field.
 */
data class DeliveryNote(val note: String, val persistent: Boolean, val showPlaceholder: Boolean)
