/*
 * Converts dine-in order details between the repository's data form and the domain form; only the
 * table information is carried across.
 */
package com.telvinor.android.mapper

import com.telvinor.android.domain.dinein.model.DineInDetails
import com.telvinor.android.repositories.dinein.checkout.DineInOrderDetailsData
import javax.inject.Inject

class DineInDetailsMapper @Inject constructor() {
    fun mapToDomain(data: DineInOrderDetailsData) = DineInDetails(data.getTableInfo(""))

    fun mapToData(details: DineInDetails) = DineInOrderDetailsData(details.tableInfo)
}
