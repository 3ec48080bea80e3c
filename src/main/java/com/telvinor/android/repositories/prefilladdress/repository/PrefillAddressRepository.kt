package com.telvinor.android.repositories.prefilladdress.repository

import com.telvinor.android.repositories.prefilladdress.datasource.PrefillAddressLocalDataSource
import com.telvinor.android.repositories.prefilladdress.model.PrefillAddress
import javax.inject.Inject

/** The address chosen on the restaurant list, which checkout fills its address form from. */
class PrefillAddressRepository @Inject constructor(private val localDataSource: PrefillAddressLocalDataSource) {
    fun getPrefillAddress(): PrefillAddress? = localDataSource.prefillAddress

    fun setPrefillAddress(prefillAddress: PrefillAddress?) {
        localDataSource.prefillAddress = prefillAddress
    }
}
