package com.renvalio.navigation.destinations.checkout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the basket hands to checkout: the basket whose checkout is filled and paid (the checkout
 * service addresses a checkout by its basket's id).
 */
@Parcelize
data class CheckoutDispatcherData(
    val basketId: String = "",
) : Parcelable
