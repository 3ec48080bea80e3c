/*
 * Passes reorder data to the reorder repository and reports completion; OrderHistoryViewModel
 * calls it when an opened order maps to reorder data.
 */
package com.telvinor.android.usecase

import com.telvinor.android.base.CompletableUseCase
import com.telvinor.android.repositories.reorder.model.ReorderData
import com.telvinor.android.repositories.reorder.repository.ReorderDataRepository
import com.telvinor.android.util.CompletableResult
import javax.inject.Inject

class SetReorderData @Inject constructor(private val repository: ReorderDataRepository) : CompletableUseCase<ReorderData>() {
    override suspend fun execute(params: ReorderData): CompletableResult {
        repository.set(params)
        // Completed is returned whenever set returns; no Error is built here.
        return CompletableResult.Completed
    }
}
