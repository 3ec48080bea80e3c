package com.renvalio.payments.paymentproviders.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Cash handed over ([tenderedAmount]) and the change due on [totalAmount]. */
@Parcelize
data class CashComposition(val tenderedAmount: Double, val changeAmount: Double, val totalAmount: Double) : Parcelable
