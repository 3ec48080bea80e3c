/*
 * Turns the web service's status text into a TippingPaymentStatusEnum wrapped in a
 * TippingPaymentStatus.
 */
package com.telvinor.android.repositories.tipping.paymentstatus.mapper

import com.telvinor.android.domain.tipping.paymentstatus.model.TippingPaymentStatus
import com.telvinor.android.domain.tipping.paymentstatus.model.TippingPaymentStatusEnum
import com.telvinor.android.repositories.tipping.paymentstatus.datasource.TippingPaymentStatusResult
import javax.inject.Inject

/** An expired invoice failed; any status the app does not know is still pending. */
class TippingPaymentStatusMapper @Inject constructor() {
    /**
     * The status is compared in lowercase, so "PAID" maps to SUCCESS; an empty status, as when the
     * element is missing, maps to PENDING.
     */
    fun map(result: TippingPaymentStatusResult) = TippingPaymentStatus(
        when (result.status.lowercase()) {
            "paid" -> TippingPaymentStatusEnum.SUCCESS
            "failed", "expired" -> TippingPaymentStatusEnum.FAILED
            "cancelled" -> TippingPaymentStatusEnum.CANCELLED
            else -> TippingPaymentStatusEnum.PENDING
        }
    )
}
