/*
 * Returns the repository's reorder data wrapped in Result.Success, with no error case in this
 * method. A null body means no order is set for reordering.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.NoParamsResultUseCase
import com.telvinor.android.repositories.reorder.model.ReorderData
import com.telvinor.android.repositories.reorder.repository.ReorderDataRepository
import com.telvinor.android.util.Result
import javax.inject.Inject

/** The order being placed again, or null. */
class GetReorderData @Inject constructor(private val repository: ReorderDataRepository) : NoParamsResultUseCase<ReorderData?>() {
    override suspend fun execute(): Result<ReorderData?> = Result.Success(repository.get())
}
