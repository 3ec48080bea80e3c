/*
 * Holds the reorder result for a Compose screen. The assisted factory supplies the order's params,
 * and construction starts the reorder at once, so the state moves from Loading to whatever Reorder
 * returns: a Done navigation or a Failed message.
 */
package com.renvalio.reorder

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import reordermodel.ReorderParams
import reordermodel.ReorderState

/** The reorder screen's Compose state (ReorderUiComposeFeature): loading until the order is rebuilt or has failed. */
@HiltViewModel(assistedFactory = ReorderUiViewModel.Factory::class)
class ReorderUiViewModel @AssistedInject constructor(@Assisted params: ReorderParams, reorder: Reorder) : ViewModel() {
    /**
     * Private and mutable so that only the init coroutine writes it; readers get the read-only
     * uiModel.
     */
    private val state = mutableStateOf<ReorderState>(ReorderState.Loading)
    val uiModel: State<ReorderState> = state

    init {
        // Runs in viewModelScope, so the call is cancelled with the ViewModel; Reorder turns its
        // own errors into Failed, so a finished call ends with one state write.
        viewModelScope.launch { state.value = reorder(params) }
    }

    @AssistedFactory
    interface Factory {
        fun create(params: ReorderParams): ReorderUiViewModel
    }
}
