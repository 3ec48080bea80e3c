package com.telvinor.android.core.payment

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.repositories.payment.PaymentRepository
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

/** Remembers the iDEAL bank (its name) the user chose, to offer it first next time. */
class SaveRecentlyUsedIDealBank @Inject constructor(private val paymentRepository: PaymentRepository) : CompletableUseCase<String>() {
    override suspend fun execute(params: String): CompletableResult {
        paymentRepository.saveRecentlyUsedIDealBank(params)
        return CompletableResult.Completed
    }
}
