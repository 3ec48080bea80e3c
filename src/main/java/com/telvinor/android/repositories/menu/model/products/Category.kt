package com.telvinor.android.repositories.menu.model.products

import com.telvinor.android.repositories.enums.OpeningStatus
import com.telvinor.android.repositories.time.OpeningTime

/**
 * A menu category; a closed category's products cannot be ordered. [orderTimes] are the times its
 * products can be ordered at, none meaning whenever the restaurant takes orders.
 */
data class Category(
    val id: String,
    val name: String,
    var openingStatus: OpeningStatus = OpeningStatus.OPEN,
    val orderTimes: List<OpeningTime> = emptyList()
)
