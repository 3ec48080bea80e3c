/*
 * Records that the promotion with a given content id was dismissed, passing the persist flag
 * through to DismissedPromotionsRepository, and then reports Completed.
 */
package com.telvinor.android.core.promotions.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.repositories.promotions.DismissedPromotionsRepository
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

class SetHasDismissedPromotion @Inject constructor(
    private val promotionDismissedRepository: DismissedPromotionsRepository
) : CompletableUseCase<SetHasDismissedPromotion.Parameters>() {

  override suspend fun execute(params: Parameters): CompletableResult {
    return promotionDismissedRepository
        .setPromotionDismissed(params.contentId, params.persist)
        .let { CompletableResult.Completed }
  }

  data class Parameters(val contentId: String, val persist: Boolean)
}
