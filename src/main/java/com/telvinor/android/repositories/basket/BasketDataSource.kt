/*
 * Holds carts in memory, keyed by string, through the generic key-value memory source.
 */
package com.telvinor.android.repositories.basket

import com.telvinor.android.deprecateddata.Cart
import com.telvinor.android.repositories.generic.KeyValueMemoryDataSource

import javax.inject.Inject

class BasketDataSource @Inject constructor() : KeyValueMemoryDataSource<String, Cart>()
