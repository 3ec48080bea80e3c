package com.renvalio.analytics.snowplowtracker.encoding

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/**
 * Flattens a serializable value into one map and joins nested names with underscores. For example,
 * order.total.amount becomes the key order_total_amount.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal class FirebaseEncoder(
    private val root: String = "",
    val result: MutableMap<String, Any> = mutableMapOf()
): AbstractEncoder() {
    override val serializersModule: SerializersModule = EmptySerializersModule

    private var key: String = ""
    /**
     * A blank root means top level, so top-level names get no leading underscore.
     */
    private fun appendName(name: String): String = if (root.isBlank()) name else "${root}_${name}"

    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder {
        return when (descriptor.kind){
            is StructureKind.CLASS -> {
                // The child shares the same result map and uses the current key as its prefix.
                FirebaseEncoder(key, result)
            }
            is StructureKind.LIST -> {
                // List elements are written into the same map as key_0, key_1 and so on.
                FirebaseListEncoder(key, result)
            }
            else -> {
                // Any other kind is encoded by this instance and keeps the current prefix.
                this
            }
        }
    }

    override fun encodeElement(descriptor: SerialDescriptor, index: Int): Boolean {
        // Only records the key; nothing is written until a value arrives.
        key = appendName(descriptor.getElementName(index))
        return true
    }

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

    /**
     * Writes nothing, so a null field leaves no entry in the map.
     */
    override fun encodeNull() {
        // This is invoked when element value is explicitly null
        // It is only required for nullable fields
    }

    override fun encodeValue(value: Any) {
        // A repeated key overwrites the earlier value.
        result[key] = value
    }
}
