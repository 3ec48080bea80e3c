package com.telvinor.android.orderdetails

import com.telvinor.android.repositories.enums.OrderMode
import com.telvinor.android.util.Result

/**
 * Any result other than Result.Success makes this cast throw instead of returning a mode.
 */
internal suspend fun OrderDetailsViewModel.loadOrderMode(): OrderMode =
    (getOrderMode.execute() as Result.Success<OrderMode>).value
