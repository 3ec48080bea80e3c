/*
 * Clears the stored reorder data; execute returns whatever the repository's clear returns.
 */
package com.telvinor.android.usecase

import com.telvinor.android.repositories.reorder.repository.ReorderDataRepository
import javax.inject.Inject

class ClearReorderData @Inject constructor(private val repository: ReorderDataRepository) {
    fun execute() = repository.clear()
}
