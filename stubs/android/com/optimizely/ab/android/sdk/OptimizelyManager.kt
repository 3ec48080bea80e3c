// Stand-in for the Optimizely Android SDK manager (its core, com.optimizely.ab:core-api, is not served here): downloads the datafile of its SDK key from the backend stand-in, else reads the bundled raw resource.
package com.optimizely.ab.android.sdk

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URL

fun interface OptimizelyStartListener {
    fun onStart(optimizely: OptimizelyClient)
}

class OptimizelyManager private constructor(private val sdkKey: String) {
    @Volatile
    var optimizely: OptimizelyClient = OptimizelyClient(null)
        private set

    /**
     * Starts the client on a background thread and hands it to [listener] once the datafile is read.
     */
    fun initialize(context: Context, datafileRes: Int?, listener: OptimizelyStartListener) {
        Thread {
            optimizely = OptimizelyClient(download() ?: datafileRes?.let { bundled(context, it) })
            listener.onStart(optimizely)
        }.start()
    }

    private fun download(): JsonObject? = System.getProperty("backend.url")?.let { base ->
        runCatching { JsonParser.parseString(URL("${base}takeaway/optimizely/datafiles/$sdkKey.json").readText()).asJsonObject }.getOrNull()
    }

    private fun bundled(context: Context, res: Int): JsonObject? = runCatching {
        JsonParser.parseString(context.resources.openRawResource(res).bufferedReader().readText()).asJsonObject
    }.getOrNull()

    class Builder internal constructor() {
        private var sdkKey = ""

        fun withSDKKey(sdkKey: String) = apply { this.sdkKey = sdkKey }

        fun build(context: Context) = OptimizelyManager(sdkKey)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
