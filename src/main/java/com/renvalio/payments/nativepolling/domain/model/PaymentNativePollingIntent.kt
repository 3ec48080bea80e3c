package com.renvalio.payments.nativepolling.domain.model

import paymentstatus.PaymentStatus

/**
 * What the polling screen tells its view model.
 */
sealed class PaymentNativePollingIntent {
    data object ScreenOpenedIntent : PaymentNativePollingIntent()

    data object BackPressedIntent : PaymentNativePollingIntent()

    /** The polled payment's status; [sessionId] is the order it placed. */
    data class PaymentStatusUiState(val status: PaymentStatus, val sessionId: String?)
}
