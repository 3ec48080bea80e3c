package com.renvalio.helpcentre.ui.helpcentre.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.helpcentre.api.service.ConsumerHelpApi
import com.renvalio.utilities.livedata.SingleLiveEvent
import consumerhelp.HelpAction
import consumerhelp.HelpStep
import consumerhelp.StepResponse
import consumerhelp.StepResponseMapper
import consumerhelp.performAction
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import overflowmessage.OverflowMessageEvent
import javax.inject.Inject

/** The help flow's steps (the help service's answers to the actions taken), newest last. */
data class HelpFlowUiState(val steps: List<HelpStep> = emptyList(), val showChatUs: Boolean = false) {
    val currentStep: HelpStep? get() = steps.lastOrNull()
}

/** The step-by-step help flow: each action taken asks the help service for the next step or opens a screen. */
@HiltViewModel
internal class HelpCentreViewModel @Inject constructor(
    private val consumerHelpApi: ConsumerHelpApi,
) : ViewModel() {
    private val _helpFlowActionData = MutableLiveData(HelpFlowUiState())
    val helpFlowActionData: LiveData<HelpFlowUiState> = _helpFlowActionData

    private val _helpFlowEvents = MutableLiveData<SingleLiveEvent<HelpFlowEvent>>()
    val helpFlowEvents: LiveData<SingleLiveEvent<HelpFlowEvent>> = _helpFlowEvents

    val helpOverflowMessageEvents = MutableLiveData<OverflowMessageEvent>()

    private val state get() = _helpFlowActionData.value ?: HelpFlowUiState()

    fun sendEvent(event: HelpFlowEvent) {
        _helpFlowEvents.value = SingleLiveEvent(event)
    }

    fun setShowChatUs(show: Boolean) {
        _helpFlowActionData.value = state.copy(showChatUs = show)
    }

    fun onStepResponse(step: HelpStep) {
        _helpFlowActionData.value = state.copy(steps = state.steps + step)
    }

    fun endFlow() {
        _helpFlowActionData.value = state.copy(steps = emptyList())
    }

    /** Back one step; on the first step the flow closes. */
    fun goToPreviousStepOrClose() {
        _helpFlowActionData.value = state.copy(steps = state.steps.dropLast(1))
    }

    /** Asks the help service for the step at [url] (posting [data] when given); a failure is shown as a message. */
    fun loadStep(url: String, data: JsonElement?) {
        viewModelScope.launch {
            runCatching {
                if (data == null) consumerHelpApi.chapiGet(url, emptyMap()) else consumerHelpApi.chapiPost(url, emptyMap(), data)
            }.onSuccess { onStepResponse(StepResponseMapper.map(StepResponse(it.stepResponse))) }
                .onFailure { sendEvent(HelpFlowEvent.ShowOverflowMessage(it.message ?: it.toString())) }
        }
    }

    /** Asks the help service which action [url] stands for, then carries it out. */
    fun loadDeferredAction(url: String) {
        viewModelScope.launch {
            runCatching { consumerHelpApi.getDeferredAction(url) }
                .onSuccess { performAction(HelpAction(it), this@HelpCentreViewModel) }
                .onFailure { sendEvent(HelpFlowEvent.ShowOverflowMessage(it.message ?: it.toString())) }
        }
    }
}
