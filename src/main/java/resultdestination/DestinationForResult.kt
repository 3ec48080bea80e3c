package resultdestination

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import navigation.Destination

/**
 * A screen opened for its result: the [navigation.Navigator] starts [destination] through the
 * launcher registered by [registerDestinationForResult], whose callback gets the result.
 */
class DestinationForResult(private val launcher: ActivityResultLauncher<Intent>) {

    var destination: Destination? = null
        private set

    fun setDestination(destination: Destination) {
        this.destination = destination
    }

    fun launch(intent: Intent) = launcher.launch(intent)
}

/** Registers the result callback; call it before the activity or fragment is started. */
fun registerDestinationForResult(caller: ActivityResultCaller, onResult: (ActivityResult) -> Unit): DestinationForResult =
    DestinationForResult(caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), onResult))

/** [registerDestinationForResult] on this activity or fragment. */
@JvmName("registerOn")
fun ActivityResultCaller.registerDestinationForResult(onResult: (ActivityResult) -> Unit): DestinationForResult =
    registerDestinationForResult(this, onResult)

object DestinationForResultRegistry {
    fun register(caller: ActivityResultCaller, onResult: (ActivityResult) -> Unit) = registerDestinationForResult(caller, onResult)
}
