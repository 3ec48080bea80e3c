package com.renvalio.checkout.customerdetails.view.events

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the checkout's voucher code came from; UserTyped when the customer entered it.
 */
sealed class VoucherSource : Parcelable {
    @Parcelize
    data object UserTyped : VoucherSource()
}
