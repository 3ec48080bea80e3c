package retailmedia

import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The retail-media session of this app run; its id goes with each retail-media click
 * (header x-jet-retail-media-session-id).
 */
@Singleton
class RetailMediaSession @Inject constructor() {
    @Volatile
    var sessionId: String? = null
        internal set
}

/** Starts a new retail-media session and gives its id. */
class GenerateNewRetailMediaSessionUseCase @Inject constructor(
    private val session: RetailMediaSession,
) {
    operator fun invoke(): String = UUID.randomUUID().toString().also { session.sessionId = it }
}
