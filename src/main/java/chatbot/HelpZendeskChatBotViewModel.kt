package chatbot

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

/** The help chat's state: the error of a messaging session that could not start, until it is dismissed. */
@HiltViewModel
class HelpZendeskChatBotViewModel @Inject constructor() : ViewModel() {
    private val _messagingError = MutableStateFlow<Throwable?>(null)
    val messagingError: StateFlow<Throwable?> = _messagingError

    fun onMessagingErrorDismissed() {
        _messagingError.value = null
    }
}
