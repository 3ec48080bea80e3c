package com.telvinor.android.orderdetails

import com.telvinor.android.repositories.enums.OrderMode

/**
 * Any result other than Result.Success makes this cast throw instead of returning a mode.
 */
internal suspend fun OrderDetailsViewModel.loadOrderMode(): OrderMode =
    getOrderMode.execute().value
