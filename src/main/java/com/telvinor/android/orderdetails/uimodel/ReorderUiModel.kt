/*
 * Represents each possible outcome of a reorder as a sealed set: success with reorder data, a
 * consent requirement, or one of three failures.
 */
package com.telvinor.android.orderdetails.uimodel

import com.telvinor.android.ageverification.uimodel.ConsentRequiredUiModel
import com.telvinor.android.orderdetails.ReorderData

sealed class ReorderUiModel {

    data class Success(
        val reorderData: ReorderData
    ) : ReorderUiModel()

    data class ConsentRequired(
        val consentRequiredUiModel: ConsentRequiredUiModel
    ) : ReorderUiModel()

    /**
     * These outcomes carry no data, so each is a single shared object.
     */
    object RestaurantClosed : ReorderUiModel()

    object NotAllProductsAvailable : ReorderUiModel()

    object UnknownError : ReorderUiModel()
}
