package com.telvinor.android.ui.widget

/** The state of a payment card (e.g. tipping): paid, waiting, failed, cancelled, timed out, or failed for good. */
enum class CardState {
    SUCCESS,
    PENDING,
    FAILED,
    CANCELLED,
    TIMEOUT,
    ERROR_NO_RETRY
}
