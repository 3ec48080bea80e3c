/*
 * Suspends on getOrderFlow.execute() and returns the OrderFlow held in its value.
 */
package com.telvinor.android.activity.basket

import com.telvinor.android.domain.config.model.OrderFlow

internal suspend fun BasketViewModel.loadOrderFlow(): OrderFlow =
    getOrderFlow.execute().value
