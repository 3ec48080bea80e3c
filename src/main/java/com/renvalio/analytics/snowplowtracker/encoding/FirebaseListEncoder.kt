package com.renvalio.analytics.snowplowtracker.encoding

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/**
 * Writes list elements as key_index; for example, tags [a, b] gives tags_0=a and tags_1=b. It has
 * no beginStructure, so each field of an object inside the list takes its own number.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal class FirebaseListEncoder(
    private val key: String = "",
    private val result: MutableMap<String, Any> = mutableMapOf()
) : AbstractEncoder() {
    override val serializersModule: SerializersModule = EmptySerializersModule

    /**
     * Only encodeValue advances this counter, so null elements leave no gap in the numbering.
     */
    private var index: Int = 0

    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        // Here we inspect descriptor and index to retrieve the annotated enum constant.
        // Instead of encoding an integer index we encode the string value provided to @SerialName
        val enumSerialName = enumDescriptor
            .getElementAnnotations(index)
            .filterIsInstance<SerialName>()
            .firstOrNull()
            ?.value ?: enumDescriptor.getElementName(index)

        encodeValue(enumSerialName) // Either encodeValue or encodeString is fine
    }

    override fun encodeNull() {
        // This is invoked when element value is explicitly null
        // It is only required for nullable fields
    }

    override fun encodeValue(value: Any) {
        result["${key}_${this.index}"] = value
        this.index ++
    }
}
