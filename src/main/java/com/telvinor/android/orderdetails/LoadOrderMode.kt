/*
 * Runs getOrderMode and returns the order mode held in its result.
 */
package com.telvinor.android.orderdetails

import com.telvinor.android.repositories.enums.OrderMode

internal suspend fun OrderDetailsViewModel.loadOrderMode(): OrderMode =
    getOrderMode.execute().value
