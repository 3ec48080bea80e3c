/*
 * Wraps the stored prefill address in a result.
 */
package com.telvinor.android.core.checkout.overview

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.prefilladdress.model.PrefillAddress
import com.telvinor.android.repositories.prefilladdress.repository.PrefillAddressRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The address chosen on the restaurant list; an error when none was chosen. */
class GetPrefillAddress @Inject constructor(
    private val prefillAddressRepository: PrefillAddressRepository
) : NoParamsResultUseCase<PrefillAddress>() {
    /**
     * A missing address gives an error carrying only a message and no throwable. Nothing is stored
     * or changed.
     */
    override suspend fun execute(): Result<PrefillAddress> =
        prefillAddressRepository.getPrefillAddress()?.let { Result.Success(it) } ?: Result.Error("no prefill address")
}
