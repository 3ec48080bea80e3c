package com.telvinor.android.ageverification.uimapper

import com.telvinor.android.ageverification.uimodel.AgeVerificationDetailsUiModel
import com.telvinor.android.ageverification.uimodel.ConsentRequiredUiModel
import javax.inject.Inject

/** The consent prompt of a product that may be sold only from [age] on. */
class ConsentRequiredUiMapper @Inject constructor() {
    fun mapToUiModel(age: Int, details: AgeVerificationDetailsUiModel) = ConsentRequiredUiModel(age, details)
}
