package com.renvalio.checkout.customerdetails.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The vouchers the customer could apply at checkout; none are listed yet. */
sealed interface AllVouchers : Parcelable {
    @Parcelize
    data object Unavailable : AllVouchers
}
