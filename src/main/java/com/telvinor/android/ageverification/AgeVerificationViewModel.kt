package com.telvinor.android.ageverification

import androidx.lifecycle.LiveData
import com.telvinor.android.ageverification.uimodel.AgeVerificationDetailsUiModel
import com.telvinor.android.ageverification.uimodel.ConsentRequiredUiModel
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.util.SingleLiveEvent
import javax.inject.Inject

/**
 * Shared by a screen and its consent prompt (AgeVerificationFragment): a consent given in the prompt
 * is handed once to the screen, as the product it was asked for, so that the screen goes on with it.
 */
class AgeVerificationViewModel @Inject constructor(
    configRepository: ConfigRepository,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    val consentConfirmed: LiveData<AgeVerificationDetailsUiModel> = SingleLiveEvent()

    fun confirmConsent(model: ConsentRequiredUiModel) = invoke(consentConfirmed, model.details)
}
