/*
 * Flattens a serializable value into a key-value map by running FirebaseEncoder over it.
 */
package com.renvalio.analytics.snowplowtracker.encoding

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FirebaseDataEncoder {

    fun encodeToMap(value: Any?): Map<String, Any> {
        // Unit payloads, such as those of SimpleEvent, and null give an empty map and never reach
        // the serializer.
        return if (value is Unit || value == null) emptyMap() else {
            val encoder = FirebaseEncoder()
            encoder.encodeSerializableValue(serializer(value.javaClass), value)
            return encoder.result
        }
    }
}
