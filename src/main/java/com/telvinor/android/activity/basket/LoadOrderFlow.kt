package com.telvinor.android.activity.basket

import com.telvinor.android.domain.config.model.OrderFlow

/**
 * Any result other than Result.Success makes this cast throw.
 */
internal suspend fun BasketViewModel.loadOrderFlow(): OrderFlow =
    getOrderFlow.execute().value
