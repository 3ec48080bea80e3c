/*
 * Wraps a bare order number in the row type that the dine-in data source stores.
 */
package com.telvinor.android.repositories.dinein.mapper

import com.telvinor.android.repositories.dinein.model.DineInOrderData
import javax.inject.Inject

class DineInOrderMapper @Inject constructor() {
    fun mapToData(orderNumber: String) = DineInOrderData(orderNumber)
}
