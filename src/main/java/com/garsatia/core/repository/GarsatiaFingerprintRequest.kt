/*
 * Subclass of GarsatiaRequest that swaps in the fingerprint worker, endpoint call, tag, input data
 * and constraints. Each override is a custom getter, so call and inputData are built again on
 * every access rather than stored.
 */
package com.garsatia.core.repository

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import com.google.gson.Gson
import com.garsatia.core.model.Payload
import retrofit2.Call

/**
 * Follows the GarsatiaRequest flow but uses the fingerprint endpoint, worker class, tag and input
 * data.
 */
internal class GarsatiaFingerprintRequest(
    context: Context,
    private val apiKey: String,
    private val payload: Payload?,
    customerId: String?,
    source: String?
) : GarsatiaRequest(context, apiKey, payload, customerId, source) {
    override val workerClass: Class<out ListenableWorker>
        get() = GarsatiaFingerprintWorker::class.java

    /**
     * Builds the header value as "token " plus the key, the same format the report worker uses.
     */
    override val call: Call<Void>
        get() = endpointService.sendFingerprint("token $apiKey", payload)

    override val workerTag: String
        get() = "GarsatiaSendFingerprint"

    /**
     * Stores the key under "Api" and the payload, serialized by Gson, under "Payload" for the
     * worker.
     */
    override val inputData: Data
        get() = Data.Builder()
            .putString("Api", apiKey)
            .putString("Payload", Gson().toJson(payload))
            .build()

    /**
     * Work waits until a network connection is available.
     */
    override val constraints: Constraints
        get() = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
}
