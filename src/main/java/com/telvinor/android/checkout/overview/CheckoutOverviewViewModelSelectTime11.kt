/*
 * Stores the given time string as the selected order time, without checking it.
 */
package com.telvinor.android.checkout.overview

internal suspend fun CheckoutOverviewViewModel.selectTime11(time: String) {
    selectedOrderTime.mutable().value = time
}
