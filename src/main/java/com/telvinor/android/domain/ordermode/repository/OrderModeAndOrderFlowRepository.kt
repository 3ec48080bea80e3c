/*
 * Synchronously returns the current order mode as a domain enum.
 */
package com.telvinor.android.domain.ordermode.repository

import com.telvinor.android.domain.ordermode.model.OrderModeDomainEnum

interface OrderModeAndOrderFlowRepository {
    fun getOrderModeDomainEnum(): OrderModeDomainEnum
}
