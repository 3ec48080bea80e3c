/*
 * Resends a failed request as WorkManager work: doWork reads the key and JSON payload from input
 * data, sends them through getCall off the main thread and maps the reply to success or retry.
 * Subclasses swap only getCall, so they keep the same attempt limit and retry rules.
 */
package com.garsatia.core.repository

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.JsonElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * Resends a failed click request from its input data ("Api", "Payload"); subclasses pick the call.
 */
internal open class GarsatiaWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    open fun getCall(apiKey: String?, payload: JsonElement?): Call<Void> =
        EndpointService.endpointService.doData("token $apiKey", payload)

    /** True once the work has been tried MAXIMUM_ATTEMPTS times. */
    fun failWorkDueToMaximumThreshold(): Boolean = runAttemptCount >= MAXIMUM_ATTEMPTS

    override suspend fun doWork(): Result {
        // Runs at counts 0 to 4 send; the sixth run, at count 5, fails without sending.
        if (failWorkDueToMaximumThreshold()) return Result.failure()
        return try {
            // Malformed JSON throws into the catch below.
            val payload = Gson().fromJson(inputData.getString("Payload"), JsonElement::class.java)
            // execute() blocks, hence the IO dispatcher.
            val response = withContext(Dispatchers.IO) { getCall(inputData.getString("Api"), payload).execute() }
            // Any non-2xx reply, 4xx included, is retried.
            if (response.isSuccessful) Result.success() else Result.retry()
        } catch (e: Exception) {
            // Parse and network errors retry too.
            Result.retry()
        }
    }

    companion object {
        const val MAXIMUM_ATTEMPTS = 5
    }
}

/** Resends a failed fingerprint. */
internal class GarsatiaFingerprintWorker(context: Context, workerParameters: WorkerParameters) :
    GarsatiaWorker(context, workerParameters) {
    override fun getCall(apiKey: String?, payload: JsonElement?): Call<Void> =
        EndpointService.endpointService.sendFingerprint("token $apiKey", payload)
}
