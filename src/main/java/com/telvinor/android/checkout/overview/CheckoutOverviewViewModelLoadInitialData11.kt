/*
 * Enters the initial-loading state by disabling the order button and raising the loading flag.
 */
package com.telvinor.android.checkout.overview

import com.telvinor.android.ui.fragment.cta.CtaButtonFragment

internal suspend fun CheckoutOverviewViewModel.loadInitialData11() {
    orderButtonState.mutable().value = CtaButtonFragment.ButtonState.DISABLED
    isLoadingInitialData.mutable().value = true
}
