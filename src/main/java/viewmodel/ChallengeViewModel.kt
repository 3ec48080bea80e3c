/*
 * Forwards the captcha screen's analytics events and runs a timer loop whose state the screen
 * observes. startPolling and stopPolling share `pollJob`, so at most one loop runs at a time.
 */
package viewmodel

import analytics.AuthEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.analytics.EventLogger
import com.renvalio.analytics.events.TrackingEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import polling.PollState

/** The captcha screen: logs its events and ticks while the captcha is polled for an answer. */
@HiltViewModel
class ChallengeViewModel @Inject constructor(private val eventLogger: EventLogger) : ViewModel() {
    private val pollStateData = MutableLiveData<PollState>(PollState.NotPolling)
    private var pollJob: Job? = null

    fun getPollStateData(): LiveData<PollState> = pollStateData

    fun logEvent(event: AuthEvent) {
        eventLogger.logEvent(TrackingEvent.builder(event.eventName).build())
    }

    fun startPolling() {
        // A second start while the loop runs is ignored, so ticks do not double up.
        if (pollJob?.isActive == true) return
        pollJob = viewModelScope.launch {
            while (isActive) {
                // LiveData notifies observers on every set, even of the same value, so each tick
                // reaches the screen every 500 ms.
                pollStateData.value = PollState.Polling
                delay(POLL_INTERVAL_MILLIS)
            }
        }
    }

    fun stopPolling() {
        // The loop ends at its next delay. Calling this with no job still resets the state to
        // NotPolling.
        pollJob?.cancel()
        pollStateData.value = PollState.NotPolling
    }

    private companion object {
        const val POLL_INTERVAL_MILLIS = 500L
    }
}
