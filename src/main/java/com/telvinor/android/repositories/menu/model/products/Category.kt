package com.telvinor.android.repositories.menu.model.products

import com.telvinor.android.repositories.enums.OpeningStatus

/**
 * A menu category; a closed category's products cannot be ordered.
 */
data class Category(
    val id: String,
    val name: String,
    val openingStatus: OpeningStatus = OpeningStatus.OPEN
)
