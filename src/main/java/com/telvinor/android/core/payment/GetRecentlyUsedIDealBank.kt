package com.telvinor.android.core.payment

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.payment.PaymentRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The name of the iDEAL bank the user paid with last, empty when none. */
class GetRecentlyUsedIDealBank @Inject constructor(private val paymentRepository: PaymentRepository) : NoParamsResultUseCase<String>() {
    override suspend fun execute(): Result<String> = Result.Success(paymentRepository.getRecentlyUsedIDealBank())
}
