/*
 * Reads the offered percentages and the default from the repository and pairs the default with its
 * position in the list.
 */
package com.telvinor.android.core.tipping.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.tipping.TippingRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The tip percentages to offer, with the position and value of the one selected first. */
class GetTippingPercentages @Inject constructor(private val tippingRepository: TippingRepository) :
    NoParamsResultUseCase<GetTippingPercentages.TippingPercentages>() {

    override suspend fun execute(): Result<TippingPercentages> {
        val percentages = tippingRepository.getPercentages()
        val defaultPercentage = tippingRepository.getDefaultPercentage()
        // indexOf gives the first match, or -1 when the default is not in the list, and -1 is
        // passed on unchanged. For example, [5, 10, 15] with a default of 10 gives index 1, while
        // a default of 12 gives -1.
        return Result.Success(TippingPercentages(percentages, percentages.indexOf(defaultPercentage), defaultPercentage))
    }

    data class TippingPercentages(val percentages: List<Int>, val defaultIndex: Int, val defaultPercentage: Int)
}
