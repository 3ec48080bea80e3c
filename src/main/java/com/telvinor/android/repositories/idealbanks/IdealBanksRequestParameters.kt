package com.telvinor.android.repositories.idealbanks

import com.telvinor.android.repositories.service.IRequestParameters

/** The restaurant whose iDEAL banks are asked for. */
data class IdealBanksRequestParameters(val restaurantId: String) : IRequestParameters {
    override fun getParameters() = "IdealBanksRequestParameters($restaurantId)"
}
