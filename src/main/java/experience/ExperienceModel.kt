package experience

import plugin.RoktPlugin
import result.ExperienceResult

data class ExperienceModel(
    val sessionId: String,
    val pageId: String?,
    val placementContext: PlacementContext,
    val plugins: List<RoktPlugin>,
    val legacyExperience: ExperienceResult<ExperienceData>? = null,
)

data class PlacementContext(val pageInstanceGuid: String, val token: String)

/** The legacy renderer's experience, kept as the JSON it came in. */
class ExperienceData(val json: String)
