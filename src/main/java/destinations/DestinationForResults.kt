package destinations

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import navigation.Destination
import resultdestination.DestinationForResult
import resultdestination.registerDestinationForResult

/** A [DestinationForResult] registered on [caller] that opens [destination]. */
fun destinationForResult(destination: Destination, caller: ActivityResultCaller, onResult: (ActivityResult) -> Unit): DestinationForResult =
    registerDestinationForResult(caller, onResult).apply { setDestination(destination) }
