/*
 * Loads a consumer's marketing channel subscriptions from the backend and lets them toggle each
 * channel. The composable builds its view model through a Hilt entry point, which wires a Retrofit
 * service for the configured environment and uses the country as tenant. The view model's state
 * flow moves from Loading to Loaded or Error; each switch sends the whole wanted set and takes the
 * server's reply as the new state. A mutex serializes updates so each change is built from the
 * previous one's result.
 */
package preferences

import android.app.Application
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import appconfig.AppConfiguration
import appconfig.CountryCode
import com.renvalio.app.R
import com.renvalio.user.preferences.api.CommunicationPreferenceRequest
import com.renvalio.user.preferences.api.CommunicationPreferencesService
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The channels a consumer can get marketing messages on, with their labels. */
internal enum class NotificationChannel(val key: String, val label: Int) {
    /**
     * key is the channel name the backend uses in subscribed lists; label is the string resource
     * shown beside the switch.
     */
    EMAIL("email", R.string.notification_preferences_email),
    PUSH("push", R.string.notification_preferences_push),
    SMS("sms", R.string.notification_preferences_sms),
}

internal sealed interface NotificationPreferencesState {
    data object Loading : NotificationPreferencesState
    data object Error : NotificationPreferencesState
    /**
     * subscribed holds channel keys rather than enum values, so keys the backend returns that no
     * enum matches are kept and sent back on updates.
     */
    data class Loaded(val subscribed: Set<String>) : NotificationPreferencesState
}

/** Reads the consumer's marketing channels from the backend and saves each switch as it changes. */
internal class NotificationPreferencesViewModel(
    private val service: CommunicationPreferencesService,
    private val tenant: String,
) : ViewModel() {
    private val _state = MutableStateFlow<NotificationPreferencesState>(NotificationPreferencesState.Loading)
    val state: StateFlow<NotificationPreferencesState> = _state
    /**
     * Held across read, compute and send in setChannel, so two quick toggles cannot both start
     * from the same old set and lose one change.
     */
    private val updateLock = Mutex()

    init {
        load()
    }

    /**
     * Setting Loading first makes a retry show the loading text again; any exception from the call
     * becomes Error.
     */
    fun load() = viewModelScope.launch {
        _state.value = NotificationPreferencesState.Loading
        _state.value = runCatching { service.getPreference(tenant, TYPE) }
            .fold({ NotificationPreferencesState.Loaded(it.subscribedChannels.toSet()) }, { NotificationPreferencesState.Error })
    }

    fun setChannel(channel: NotificationChannel, on: Boolean) = viewModelScope.launch {
        updateLock.withLock {
            // Toggles act only on a loaded state; while Loading or after an Error the change is
            // dropped.
            val current = (_state.value as? NotificationPreferencesState.Loaded)?.subscribed ?: return@launch
            // For example, subscribed {email} with PUSH turned on gives {email, push}; turning
            // EMAIL off gives {}. Adding a present key or removing an absent one leaves the set
            // unchanged.
            val wanted = if (on) current + channel.key else current - channel.key
            // The server's reply, not the wanted set, becomes the state; a failed update replaces
            // the whole screen with Error until the user retries.
            _state.value = runCatching { service.updatePreference(tenant, TYPE, CommunicationPreferenceRequest(wanted.toList())) }
                .fold({ NotificationPreferencesState.Loaded(it.subscribedChannels.toSet()) }, { NotificationPreferencesState.Error })
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun appConfiguration(): AppConfiguration
        fun countryCode(): CountryCode
    }

    companion object {
        const val TYPE = "marketing"

        fun create(application: Application): NotificationPreferencesViewModel {
            // Resolves the singleton bindings from the application, because this view model is
            // built by hand rather than injected.
            val dependencies = EntryPoints.get(application, Dependencies::class.java)
            val service = Retrofit.Builder().baseUrl(dependencies.appConfiguration().environment.baseUrl())
                .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
                .build().create(CommunicationPreferencesService::class.java)
            return NotificationPreferencesViewModel(service, dependencies.countryCode().name.lowercase())
        }
    }
}

/** The consumer's notification preferences: one switch per channel; [onClose] leaves the screen. */
@Composable
internal fun NotificationPreferencesScreen(onClose: () -> Unit) {
    val application = LocalContext.current.applicationContext as Application
    // The factory lambda runs only when no view model exists yet for this owner, so the service is
    // built once per owner.
    val viewModel = viewModel { NotificationPreferencesViewModel.create(application) }
    val state by viewModel.state.collectAsState()
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        TextButton(onClick = onClose) { Text(stringResource(R.string.notification_preferences_close)) }
        Text(stringResource(R.string.notification_preferences_title))
        when (val current = state) {
            NotificationPreferencesState.Loading -> Text(stringResource(R.string.notification_preferences_loading))
            NotificationPreferencesState.Error -> {
                Text(stringResource(R.string.notification_preferences_error))
                Button(onClick = { viewModel.load() }) { Text(stringResource(R.string.notification_preferences_retry)) }
            }
            is NotificationPreferencesState.Loaded -> NotificationChannel.entries.forEach { channel ->
                val checked = channel.key in current.subscribed
                // The row carries the toggle and the switch role, so a tap anywhere on it flips
                // the channel; the Switch, with a null handler, only displays checked.
                Row(
                    Modifier.fillMaxWidth().toggleable(checked, role = Role.Switch) { viewModel.setChannel(channel, it) },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(stringResource(channel.label))
                    Switch(checked = checked, onCheckedChange = null)
                }
            }
        }
    }
}
