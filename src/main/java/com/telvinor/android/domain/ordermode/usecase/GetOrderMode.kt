/*
 * Reads the current order mode synchronously from OrderModeAndOrderFlowRepository and returns it
 * unchanged, with no caching or fallback.
 */
package com.telvinor.android.domain.ordermode.usecase

import com.telvinor.android.domain.ordermode.model.OrderModeDomainEnum
import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository
import javax.inject.Inject

class GetOrderMode @Inject constructor(
    private val orderModeAndOrderFlowRepository: OrderModeAndOrderFlowRepository
) {
    fun execute(): OrderModeDomainEnum = orderModeAndOrderFlowRepository.getOrderModeDomainEnum()
}
