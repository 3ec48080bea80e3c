package com.garsatia.core.repository

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.model.DeviceId
import com.garsatia.core.model.MobileError
import com.garsatia.core.model.MobileReportRequest
import com.garsatia.core.model.Payload
import com.garsatia.core.util.StringUtils
import com.garsatia.core.util.shouldExpeditedBeSet
import java.util.concurrent.TimeUnit

class EventTracker(
    private val apiKey: String,
    private val customerId: String? = "",
    private val context: Context
) {
    /**
     * This single request object is reused for every report; only its errors field changes between
     * sends.
     */
    var mobileReportRequest: MobileReportRequest =
        MobileReportRequest(
            StringUtils.getGarsatiaVersion(),
            "android",
            customerId,
            DeviceId.sharedInstance.id,
            null
        )

    /**
     * Sends the payload as clickstream data
     *
     * @param payload the payload to send
     * @param callback a method of logging the result or nil if not needed
     */
    fun sendToGarsatia(payload: Any?, callback: GarsatiaRequestCallback?) {
        // The "clickstream" source sets this request apart from fingerprint requests.
        val garsatiaRequest =
            GarsatiaRequest(context, apiKey, payload, customerId, "clickstream")
        garsatiaRequest.enqueue(callback)
    }

    /**
     * Sends the payload, with its fingerprint, to the fingerprint endpoint
     */
    fun sendFingerprint(payload: Payload, callback: GarsatiaRequestCallback?) {
        GarsatiaFingerprintRequest(context, apiKey, payload, customerId, "fingerprint").enqueue(callback)
    }

    /**
     * Schedules an error report to be sent once the network is connected
     *
     * @param mobileError the error to report
     */
    fun sendMobileReport(mobileError: MobileError) {
        // Replaces the errors rather than appending, so each report carries exactly one error.
        mobileReportRequest.errors = listOf(mobileError)
        // The request is serialized to JSON here, so later changes to mobileReportRequest don't
        // reach this queued work. The keys must match what MobileReportWorker reads.
        val inputData = Data.Builder()
            .putString("Api", apiKey)
            .putString("MobileReportRequest", Gson().toJson(mobileReportRequest))
            .build()
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val mobileReportWorkRequestBuilder = OneTimeWorkRequest.Builder(MobileReportWorker::class.java)
            .setInputData(inputData)
            .setConstraints(constraints)
            .shouldExpeditedBeSet()
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                10,
                TimeUnit.SECONDS
            )
            .build()
        WorkManager.getInstance(context)
            .enqueue(mobileReportWorkRequestBuilder)
            .result
    }
}
