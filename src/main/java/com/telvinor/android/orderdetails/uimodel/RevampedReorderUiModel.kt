package com.telvinor.android.orderdetails.uimodel

import com.telvinor.android.ageverification.uimodel.ConsentRequiredUiModel
import com.telvinor.android.repositories.reorder.model.ReorderData

/** What a reorder from the order details leads to: placing the order again, or first the buyer's consent to an age limit. */
sealed class RevampedReorderUiModel {
    data class Success(val reorderData: ReorderData) : RevampedReorderUiModel()

    data class ConsentRequired(val consentRequiredUiModel: ConsentRequiredUiModel) : RevampedReorderUiModel()
}
