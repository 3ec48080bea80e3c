/*
 * Sends a payload to a Retrofit endpoint with the API key, runs the call asynchronously and
 * reports the outcome to an optional callback. When a response fails, its status is read from a
 * JSON error body. Statuses 429 and 500–505, and all transport failures, hand the work to
 * WorkManager as a one-time retry worker that carries the key and the payload as JSON. Except for
 * IOException transport failures, a mobile-report worker is chained after the retry, built from
 * the error, customer id, device id and source. Open members let subclasses replace the call,
 * worker classes, tag, constraints, backoff and input data.
 */
package com.garsatia.core.repository

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.model.DeviceId
import com.garsatia.core.model.MobileError
import com.garsatia.core.model.MobileReportRequest
import com.garsatia.core.model.GarsatiaError
import com.garsatia.core.model.GarsatiaJSONError
import com.garsatia.core.util.LogUtils
import com.garsatia.core.util.StringUtils
import com.garsatia.core.util.shouldExpeditedBeSet

import java.io.IOException
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal open class GarsatiaRequest(
    private val context: Context,
    private val apiKey: String?,
    private val payload: Any? = null,
    private val customerId: String? = "",
    private val source: String?
) {

    /**
     * Reads the shared EndpointService.endpointService on each access and keeps no copy of it.
     */
    internal val endpointService: EndpointService
        get() = EndpointService.endpointService

    /**
     * Builds new Constraints on each access, requiring a connected network. Both the retry worker
     * and the report worker use them.
     */
    open val constraints: Constraints
        get() = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

    /**
     * Exponential backoff that starts at 1 second, applied to both workers.
     */
    open val backoffCriteria: Triple<BackoffPolicy, Long, TimeUnit>
        get() = Triple(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.SECONDS)

    /**
     * The worker reads "Api" and "Payload" from this data, with the payload in Gson JSON form
     * rather than as the object given to doData.
     */
    open val inputData: Data
        get() = Data.Builder()
            .putString("Api", apiKey)
            .putString("Payload", Gson().toJson(payload))
            .build()

    open val workerClass: Class<out ListenableWorker>
        get() = GarsatiaWorker::class.java

    open val workerTag: String
        get() = "GarsatiaSendInformation"

    /**
     * Each access calls doData again and returns a new Call. enqueue reads it once into a local,
     * so the executed check and the send use the same object.
     */
    open val call: Call<Void>?
        get() = endpointService.doData("token $apiKey", payload)

    /**
     * Sends the request to the endpoint once. On failure the work is scheduled again
     * through WorkManager, and the result is returned in a GarsatiaRequestCallback
     */
    fun enqueue(callback: GarsatiaRequestCallback? = null) {
        val call = this.call

        // A Retrofit Call runs only once. A call that has already run is rejected through the
        // callback, and nothing is sent.
        if (call?.isExecuted!!) {
            callback?.failure(GarsatiaError("This request is already enqueued"))
            return
        }

        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    callback?.success()
                } else {
                    // The callback gets its failure before any retry is decided, so the caller
                    // sees a failure even when a retry is then scheduled.
                    try {
                        // An empty error body parses to null and is reported to the callback here,
                        // and nothing is retried.
                        val errorCause = Gson().fromJson(
                            response.errorBody()?.string(),
                            GarsatiaJSONError::class.java
                        ) ?: run {
                            callback?.failure(GarsatiaError("Request failed with status ${response.code()}"))
                            return
                        }
                        val status = errorCause.status
                        val garsatiaError = GarsatiaError(errorCause.message)
                        callback?.failure(garsatiaError)

                        // Routing uses the status from the JSON body, not the HTTP code. For
                        // example, 429 or 503 schedules a retry with a mobile report, while 404 is
                        // only logged. Statuses 430–449, 506 and above, and 0 or below fall to the
                        // else branch.
                        when (status) {
                            in 1..199 -> LogUtils.log("Request", errorCause.status)
                            in 200..399 -> LogUtils.log("Request", errorCause.status)
                            in 400..428 -> LogUtils.log("Request", errorCause.status)
                            429 -> retryFailedEnqueue(errorCause, false)
                            in 450..499 -> LogUtils.log("Request", errorCause.status)
                            in 500..505 -> retryFailedEnqueue(errorCause, false)
                            else -> LogUtils.log("We couldn't capture status code: $status")
                        }
                    } catch (e: JsonSyntaxException) {
                        // A body that isn't valid JSON for GarsatiaJSONError is logged and
                        // reported with the HTTP code, and it is never retried.
                        LogUtils.log("An unexpected object came from an answer. Couldn't parse.")
                        callback?.failure(GarsatiaError("Request failed with status ${response.code()}"))
                    }
                }
            }

            // Status 0 marks an error with no HTTP response. A throwable with no message gives an
            // empty string.
            override fun onFailure(call: Call<Void>, throwable: Throwable) {
                val message = LogUtils.log(throwable)
                val isNetworkError = throwable is IOException

                retryFailedEnqueue(
                    GarsatiaJSONError(
                        status = 0,
                        message = throwable.message ?: "",
                        timestamp = System.currentTimeMillis()
                    ),
                    isNetworkError
                )
                // The callback message is the value that LogUtils.log returns for the throwable.
                callback?.failure(GarsatiaError(message))
            }
        })
    }

    open val mobileReportClass: Class<out ListenableWorker>
        get() = MobileReportWorker::class.java

    open fun retryFailedEnqueue(
        garsatiaError: GarsatiaJSONError,
        isNetworkFail: Boolean = false
    ) {
        // The retry worker gets the same inputData as the original request, so it resends the same
        // key and payload.
        val worker = OneTimeWorkRequest.Builder(workerClass)
            .setInputData(inputData)
            .setConstraints(constraints)
            .shouldExpeditedBeSet()
            .setBackoffCriteria(
                backoffCriteria.first, backoffCriteria.second, backoffCriteria.third
            )
            .addTag(workerTag)
            .build()

        // With then(), WorkManager starts the mobile report only after the retry worker succeeds.
        val continuation = WorkManager.getInstance(context).beginWith(worker)

        // Network failures are only retried; other errors also send a mobile report
        if (!isNetworkFail) {
            val mobileReport = OneTimeWorkRequest.Builder(mobileReportClass)
                .setInputData(getMobileReportInputData(garsatiaError))
                .setConstraints(constraints)
                .shouldExpeditedBeSet()
                .setBackoffCriteria(
                    backoffCriteria.first, backoffCriteria.second, backoffCriteria.third
                )
                .build()

            continuation
                .then(mobileReport)
                .enqueue()
        } else {
            continuation.enqueue()
        }
    }

    /**
     * Wraps the error in a one-item error list, tagged with source as the event, and adds the
     * version, the platform and both session ids.
     */
    open fun getMobileReportInputData(garsatiaError: GarsatiaJSONError): Data {
        val mobileReportRequest = MobileReportRequest(
            apiVersion = StringUtils.getGarsatiaVersion(),
            platform = "android",
            customerSessionId = customerId,
            deviceSessionId = DeviceId.sharedInstance.id,
            errors = listOf(
                MobileError(
                    errorMessage = garsatiaError,
                    event = source
                )
            )
        )
        // The report worker reads "Api" and "MobileReportRequest" from this data.
        return Data.Builder()
            .putString("Api", apiKey)
            .putString("MobileReportRequest", Gson().toJson(mobileReportRequest))
            .build()
    }
}
