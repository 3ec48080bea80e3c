package com.telvinor.android.core.allowance.models

/** What the sidebar shows of Takeaway Pay: the allowance's balance, a link to the offer, or nothing. */
sealed class TakeawayPayStatusUiModel {
    /** [allowance] is the formatted balance; [isAvailable] is false while the allowance cannot be spent now. */
    data class Activated(val allowance: String, val isAvailable: Boolean) : TakeawayPayStatusUiModel()

    data class Supported(val url: String) : TakeawayPayStatusUiModel()

    object Unavailable : TakeawayPayStatusUiModel()
}
