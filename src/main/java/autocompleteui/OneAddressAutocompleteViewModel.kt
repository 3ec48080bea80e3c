/*
 * Keeps one Compose-observed State for an address search. Each new query resets the state, cancels
 * the running search and, from three trimmed characters on, launches a suggestions request.
 * Choosing a suggestion launches a details request whose first feature becomes the chosen address.
 * Both requests send the same random session id, made once per view model.
 */
package autocompleteui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.location.api.addressautocomplete.service.AddressAutocompleteService
import com.renvalio.location.api.model.api.jet.ApiAddressDetailsFeature
import com.renvalio.location.api.model.api.jet.ApiAddressSuggestion
import java.util.UUID
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The address search: suggestions for what is typed (one search session for the screen), then the
 * chosen suggestion's details: its lines and position.
 */
internal class OneAddressAutocompleteViewModel(
    private val service: AddressAutocompleteService,
    private val tenant: String,
) : ViewModel() {

    data class State(
        val query: String = "",
        val suggestions: List<ApiAddressSuggestion> = emptyList(),
        val chosen: ApiAddressDetailsFeature? = null,
        val error: Error? = null,
    )

    enum class Error { SEARCH_FAILED, NO_DETAILS }

    private val session = UUID.randomUUID().toString()
    var state by mutableStateOf(State())
        private set
    private var search: Job? = null

    fun onQueryChanged(query: String) {
        // A new query drops the earlier suggestions, choice and error at once, even when it is too
        // short to search.
        state = State(query = query)
        search?.cancel()
        // Example: "  ab " trims to "ab", which has length 2, so no search starts and the
        // suggestion list stays empty.
        if (query.trim().length < MIN_QUERY) return
        search = viewModelScope.launch {
            // A cancelled search is rethrown, so a query that was replaced cannot set
            // SEARCH_FAILED. Any other failure keeps the query and sets the error.
            runCatching { service.getAddressSuggestionsForQuery("", tenant, "address", query.trim(), session, LIMIT, "") }.fold(
                { state = state.copy(suggestions = it.addresses) },
                { if (it is CancellationException) throw it; state = state.copy(error = Error.SEARCH_FAILED) },
            )
        }
    }

    fun onSuggestionChosen(suggestion: ApiAddressSuggestion) {
        viewModelScope.launch {
            // first() throws on an empty feature list, and runCatching turns that into NO_DETAILS
            // with no chosen address.
            runCatching { service.getAddressDetailsForId(tenant, suggestion.id, session).features.first() }.fold(
                { state = state.copy(chosen = it, error = null) },
                { state = state.copy(chosen = null, error = Error.NO_DETAILS) },
            )
        }
    }

    private companion object {
        const val MIN_QUERY = 3
        const val LIMIT = 10
    }
}
