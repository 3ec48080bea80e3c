/*
 * Answers whether the promotion with a given content id has been dismissed by asking
 * DismissedPromotionsRepository, and wraps its Boolean in Result.Success; execute itself never
 * builds a Result.Error.
 */
package com.telvinor.android.core.promotions.usecase

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

class GetHasDismissedPromotion @Inject constructor(
    private val dismissedPromotionsRepository: DismissedPromotionsRepository
) : ResultUseCase<GetHasDismissedPromotion.Parameters, Boolean>() {

  override suspend fun execute(params: Parameters): Result<Boolean> {
    return Result.Success(dismissedPromotionsRepository.getPromotionDismissed(params.contentId))
  }

  data class Parameters(
      val contentId: String,
  )
}
