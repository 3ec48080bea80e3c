package maps

import android.app.Application
import com.google.android.gms.maps.MapsInitializer
import javax.inject.Inject
import logging.CrashLogger

/**
 * Loads the maps renderer ahead of the first map, asking for the latest one; a device without
 * Play services gets no maps, which is logged.
 */
class GoogleMapsInitialiser @Inject constructor(
    private val application: Application,
    private val crashLogger: CrashLogger,
) {
    fun initialise() {
        runCatching {
            MapsInitializer.initialize(application, MapsInitializer.Renderer.LATEST) { renderer ->
                crashLogger.log("GoogleMapsInitialiser", "maps renderer $renderer")
            }
        }.onFailure { crashLogger.logException(it) }
    }
}
