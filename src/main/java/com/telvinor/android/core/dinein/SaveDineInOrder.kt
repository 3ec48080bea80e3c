/*
 * Saves a dine-in order number and wraps the returned row id in a Result. The repository reports
 * failure as -1, which becomes an Error; any other id, including 0, is returned as Success.
 */
package com.telvinor.android.core.dinein

import com.telvinor.android.base.ResultUseCase
import com.telvinor.android.repositories.dinein.repository.DineInOrderRepository
import com.telvinor.android.util.Result
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SaveDineInOrder @Inject constructor(
    private val dineInOrderRepository: DineInOrderRepository
) : ResultUseCase<SaveDineInOrder.Parameters, Long>() {

    override suspend fun execute(params: Parameters): Result<Long> {
        val id = dineInOrderRepository.saveDineInOrder(params.orderNumber)

        return if (id == -1L) {
            Result.Error("Couldn't add data")
        } else {
            Result.Success(id)
        }
    }

    // Blocking entry point for Java callers
    fun javaExecute(params: Parameters): Result<Long> = runBlocking {
        // execute runs on the Default dispatcher, while runBlocking holds the calling thread until
        // the Result is ready.
        withContext(Dispatchers.Default) {
            execute(params)
        }
    }

    data class Parameters(val orderNumber: String)
}
