package com.telvinor.android.repositories.prefilladdress.datasource

import com.telvinor.android.repositories.prefilladdress.model.PrefillAddress
import javax.inject.Inject
import javax.inject.Singleton

/** The address the customer searched the restaurants for, kept for the life of the app. */
@Singleton
class PrefillAddressLocalDataSource @Inject constructor() {
    var prefillAddress: PrefillAddress? = null
}
