/*
 * WorkManager worker that sends a queued error report. It reads the key and the report JSON from
 * its input data, deserializes the report with Gson and posts it synchronously on the IO
 * dispatcher. It then maps the outcome to a success, a retry or a failure.
 */
package com.garsatia.core.repository

import android.content.Context
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.garsatia.core.model.MobileReportRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MobileReportWorker internal constructor(context: Context, workerParameters: WorkerParameters) :
    GarsatiaWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // When the inherited threshold check reports the limit reached, the worker fails without
        // sending anything.
        val canDoWork = !failWorkDueToMaximumThreshold()
        return if (canDoWork) {
            val apiKey = inputData.getString("Api")
            val report = inputData.getString("MobileReportRequest")
            try {
                val mobileReportRequest: MobileReportRequest =
                    Gson().fromJson(report, MobileReportRequest::class.java)
                withContext(Dispatchers.IO) {
                    val call = EndpointService.endpointService.sendMobileReport(
                        "token $apiKey",
                        mobileReportRequest
                    )
                    // Checking isStopped before execute avoids a network call after the work was
                    // cancelled.
                    if (isStopped) return@withContext Result.failure()
                    val response = call.execute()
                    when {
                        isStopped -> Result.failure()
                        // A non-2xx response leads to a retry, which WorkManager schedules with
                        // the request's backoff settings.
                        response.isSuccessful -> Result.success()
                        else -> Result.retry()
                    }
                }
            } catch (e: Exception) {
                // Any exception, such as bad JSON or a network error, also leads to a retry and
                // not a failure.
                Result.retry()
            }
        } else Result.failure()
    }
}
