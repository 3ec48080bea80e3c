package com.telvinor.android.ageverification.uimodel

/** A consent prompt: the age the buyer must have reached, for the product of [details]. */
data class ConsentRequiredUiModel(val minimumAge: Int, val details: AgeVerificationDetailsUiModel)
