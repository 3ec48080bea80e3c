package serializers

import com.renvalio.serp.shared.api.model.textsearch.EnergyUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an EnergyUnit as its unit label ("kcal", "kJ"); a label it does not know reads as NONE.
 */
object EnergyUnitSerializer : KSerializer<EnergyUnit> {
    override val descriptor = PrimitiveSerialDescriptor("EnergyUnit", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: EnergyUnit) = encoder.encodeString(value.value)

    override fun deserialize(decoder: Decoder): EnergyUnit {
        val label = decoder.decodeString()
        return EnergyUnit.entries.firstOrNull { it.value.equals(label, ignoreCase = true) } ?: EnergyUnit.NONE
    }
}
