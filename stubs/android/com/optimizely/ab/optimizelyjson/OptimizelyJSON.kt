// Stand-in for the Optimizely SDK's (com.optimizely.ab:core-api, not served here) JSON variable value.
package com.optimizely.ab.optimizelyjson

import com.google.gson.Gson

class OptimizelyJSON(private val json: String) {
    fun <T> getValue(jsonKey: String?, clazz: Class<T>): T? = Gson().fromJson(json, clazz)

    override fun toString() = json
}
