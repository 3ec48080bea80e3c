/*
 * Delegates each call to an in-memory value source, so the reorder data lives only as long as that
 * source's instance; a null from get means none is held.
 */
package com.telvinor.android.repositories.reorder

import com.telvinor.android.repositories.generic.ValueMemoryDataSource
import com.telvinor.android.repositories.reorder.model.ReorderData
import com.telvinor.android.repositories.reorder.repository.ReorderDataRepository
import javax.inject.Inject

class ReorderDataRepositoryImpl @Inject constructor(
    private val memoryDataSource: ValueMemoryDataSource<ReorderData>
) : ReorderDataRepository {
    override fun get(): ReorderData? = memoryDataSource.get()

    override fun set(reorderData: ReorderData) = memoryDataSource.set(reorderData)

    override fun clear() = memoryDataSource.clear()
}
