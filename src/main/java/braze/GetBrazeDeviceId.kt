package braze

import android.app.Application
import com.braze.Braze
import javax.inject.Inject

/** The device id the Braze engagement SDK gave this install, or null when it has none. */
class GetBrazeDeviceId @Inject constructor(private val application: Application) {
    fun execute(): String? = runCatching { Braze.getInstance(application).deviceId }.getOrNull()
}
