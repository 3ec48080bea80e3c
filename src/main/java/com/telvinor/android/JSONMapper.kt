package com.telvinor.android

import org.json.JSONObject

/** Turns a [T] into JSON and back; [mapToObject] gives null for JSON that is not a [T]. */
interface JSONMapper<T> {
    fun mapToJSON(data: T): JSONObject
    fun mapToObject(json: JSONObject): T?
}
