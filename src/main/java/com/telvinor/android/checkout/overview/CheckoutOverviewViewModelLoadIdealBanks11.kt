/*
 * Posts each present part of a bank-list response to its own observable; the parts are
 * independent, so one response can post several.
 */
package com.telvinor.android.checkout.overview

import com.telvinor.android.repositories.idealbanks.IdealBanksResult
import com.telvinor.android.repositories.service.RequestResponse

internal suspend fun CheckoutOverviewViewModel.loadIdealBanks11(response: RequestResponse<IdealBanksResult>) {
    // If successBody or mapBanks yields null, no banks are posted.
    response.successBody
        ?.mapBanks()
        ?.let { idealBanks.mutable().postValue(it) }
    response.requestError?.let { requestError.postValue(it) }
    response.emergencyMessage?.let { emergencyMessage.postValue(it) }
}
