package com.telvinor.android.repositories.checkout.ordertime.datasource

import com.telvinor.android.repositories.generic.KeyValueMemoryDataSource
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The order time chosen at checkout, by restaurant id, for the life of the process.
 */
@Singleton
class CheckoutOrderTimeLocalDataSource @Inject constructor() : KeyValueMemoryDataSource<String, String>()
