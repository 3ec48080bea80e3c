/*
 * Same flow as the Compose variant, but through LiveData: construction launches Reorder with the
 * assisted params, and liveState goes from Loading to the returned Done or Failed state.
 */
package com.renvalio.reorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import reordermodel.ReorderParams
import reordermodel.ReorderState

/** The reorder screen's (view layout) state: loading until the order is rebuilt or has failed. */
@HiltViewModel(assistedFactory = ReorderViewModel.Factory::class)
class ReorderViewModel @AssistedInject constructor(@Assisted params: ReorderParams, reorder: Reorder) : ViewModel() {
    /**
     * Starts at Loading, so an observer that attaches before the call ends still sees a value at
     * once.
     */
    private val state = MutableLiveData<ReorderState>(ReorderState.Loading)
    val liveState: LiveData<ReorderState> = state

    init {
        // Assigning value directly is fine here because viewModelScope runs on the main
        // dispatcher.
        viewModelScope.launch { state.value = reorder(params) }
    }

    @AssistedFactory
    interface Factory {
        fun create(params: ReorderParams): ReorderViewModel
    }
}
