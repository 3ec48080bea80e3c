/*
 * Serializes DepositType as a plain string: it writes the enum constant's name and reads it back
 * by matching names.
 */
package serializers

import com.renvalio.serp.shared.api.model.textsearch.DepositType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a DepositType as its name; a name it does not know reads as NONE.
 */
object DepositTypeSerializer : KSerializer<DepositType> {
    override val descriptor = PrimitiveSerialDescriptor("DepositType", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: DepositType) = encoder.encodeString(value.name)

    override fun deserialize(decoder: Decoder): DepositType {
        val name = decoder.decodeString()
        // Matching ignores case, so "none" and "NONE" both read as NONE; an unknown name falls
        // back to NONE instead of throwing.
        return DepositType.entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: DepositType.NONE
    }
}
