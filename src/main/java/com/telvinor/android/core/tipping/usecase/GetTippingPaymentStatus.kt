package com.telvinor.android.core.tipping.usecase

import com.telvinor.android.repositories.tipping.paymentstatus.mapper.TippingPaymentStatusMapper
import com.telvinor.android.repositories.tipping.paymentstatus.repository.TippingPaymentStatusRepository
import com.telvinor.android.tipping.TipDriverViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay

/**
 * Polls a tip's invoice every [delay] ms for [duration] ms from [startTime], handing each status read
 * to the tip screen's model (which cancels the poll once the payment is settled) and adding the time
 * spent to the model's elapsed polling time; when the time is up, the payment has timed out.
 */
class GetTippingPaymentStatus @Inject constructor(
    private val tippingPaymentStatusRepository: TippingPaymentStatusRepository,
    private val tippingPaymentStatusMapper: TippingPaymentStatusMapper
) {
    suspend fun execute(startTime: Long, duration: Long, delay: Long, parameters: Parameters, viewModel: TipDriverViewModel) {
        val elapsedBefore = viewModel.paymentStatusJobElapsedTime
        while (System.currentTimeMillis() - startTime < duration) {
            val response = tippingPaymentStatusRepository.getPaymentStatus(parameters.invoiceKey, parameters.paymentQuery)
            response.successBody?.takeIf { response.isSuccessful }?.let {
                viewModel.handlePaymentStatusResult(tippingPaymentStatusMapper.map(it))
            }
            delay(delay)
            viewModel.paymentStatusJobElapsedTime = elapsedBefore + System.currentTimeMillis() - startTime
        }
        viewModel.onTimeoutPaymentStatus()
    }

    data class Parameters(val invoiceKey: String, val paymentQuery: String?)
}
