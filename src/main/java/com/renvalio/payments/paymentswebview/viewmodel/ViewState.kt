package com.renvalio.payments.paymentswebview.viewmodel

import androidx.annotation.StringRes

/**
 * Where cancelling an online payment stands.
 */
sealed class ViewState {
    /** No payment to cancel. */
    data object Idle : ViewState()

    data object Loading : ViewState()

    /** The payment is cancelled. */
    data object Ready : ViewState()

    data class ErrorMessage(@StringRes val messageResId: Int) : ViewState()
}
