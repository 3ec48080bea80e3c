package requests

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * One JSON Patch operation (op "add", "replace" or "remove" at path, e.g. "/products/-").
 */
@Serializable
data class PatchParticipantOperation(
    val op: String,
    val path: String,
    val value: JsonElement? = null,
)
