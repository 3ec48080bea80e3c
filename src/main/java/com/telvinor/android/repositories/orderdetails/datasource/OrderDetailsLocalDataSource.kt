package com.telvinor.android.repositories.orderdetails.datasource

import com.telvinor.android.repositories.generic.KeyValueMemoryDataSource
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import javax.inject.Inject

/** Order details read this session, by their request. */
class OrderDetailsLocalDataSource @Inject constructor() : KeyValueMemoryDataSource<OrderDetailsRequestParameters, OrderDetails>()
