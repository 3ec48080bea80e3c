/*
 * Loads the help centre's start data for one order. loadAll stores the order id and message, sets
 * both UI states to Loading, then fetches the topic list and the help service customisation side
 * by side in viewModelScope. It publishes either an Error (NO_INTERNET or GENERIC) or the Content,
 * the live chat button, the modals and any immediate step. forceRefreshOrders runs alongside and
 * fetches the order itself, but only for a signed-in user. changeOrder and onLoginResult both
 * rerun loadAll with the stored values, so orderId and message always hold the latest request.
 */
package com.renvalio.helpcentre.ui.helpcentre.legacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appconfig.AppConfiguration
import auth.AuthStateProvider
import com.renvalio.helpcentre.api.model.api.consumerhelp.ApiHelpAction
import com.renvalio.helpcentre.api.service.ConsumerHelpApi
import com.renvalio.helpcentre.api.service.FaqArticleApi
import com.renvalio.helpcentre.ui.helpcentre.HelpCentreComposeUiState
import com.renvalio.helpcentre.ui.helpcentre.HelpCentreUiState
import com.renvalio.ordersapi.data.remote.service.OrderOrchestratorService
import com.renvalio.utilities.livedata.SingleLiveEvent
import consumerhelp.HelpAction
import consumerhelp.HelpTopic
import consumerhelp.StepResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import e20.HelpCentreConfiguration
import helpentry.LoginResultCallback
import helperrors.HelpCentreError
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import orderhistory.HelpOrder
import java.io.IOException
import javax.inject.Inject

/** Whether a help centre button shows. */
sealed class ButtonUiModel {
    data object Visible : ButtonUiModel()
    data object Hidden : ButtonUiModel()
}

/** What the help service asks the help centre to do as soon as it opens. */
sealed class ImmediateAction {
    data class StepResponseReceived(private val stepResponse: StepResponse) : ImmediateAction() {
        fun stepResponse() = stepResponse
    }
}

/**
 * The help centre's data: the help service's customisation for the order asked about (its actions,
 * modals and immediate step), the help topics (the sections of the tenant's help articles) and the order.
 */
@HiltViewModel
internal class LegacyHelpViewModel @Inject constructor(
    private val consumerHelpApi: ConsumerHelpApi,
    private val articleApi: FaqArticleApi,
    private val orderService: OrderOrchestratorService,
    private val authStateProvider: AuthStateProvider,
    private val configuration: HelpCentreConfiguration,
    appConfiguration: AppConfiguration,
) : ViewModel(), LoginResultCallback {
    /**
     * Set only by loadAll; null means no order. forceRefreshOrders and feedbackFormVariables read
     * it.
     */
    var orderId: String? = null
        private set
    var message: String? = null
        private set
    var order: HelpOrder? = null
        private set
    /**
     * Modal step responses, keyed as the customisation's immediateAction.modals gives them. Empty
     * when there is no immediate action, and replaced on each successful load.
     */
    var modals: Map<String, StepResponse> = emptyMap()
        private set
    /**
     * Taken from the last successful customisation; a failed load leaves the earlier value in
     * place.
     */
    private var helpSessionId: String? = null

    val feedbackFormId = appConfiguration.defaultUsabillaFormId()
    /**
     * Rebuilt on each read, so it follows the current orderId and helpSessionId; a missing value
     * becomes an empty string.
     */
    val feedbackFormVariables: HashMap<String, Any>
        get() = hashMapOf("OrderId" to orderId.orEmpty(), "HelpSessionId" to helpSessionId.orEmpty())
    /**
     * Only ever set to true, so once feedback is sent the button stays hidden for the rest of this
     * view model's life.
     */
    private var feedbackSubmitted = false

    private val _composeUiStateData = MutableLiveData<HelpCentreComposeUiState>()
    val composeUiStateData: LiveData<HelpCentreComposeUiState> = _composeUiStateData
    private val _uiStateData = MutableLiveData<HelpCentreUiState>()
    val uiStateData: LiveData<HelpCentreUiState> = _uiStateData
    private val _feedbackButtonUiModel = MutableLiveData<ButtonUiModel>()
    val feedbackButtonUiModel: LiveData<ButtonUiModel> = _feedbackButtonUiModel
    private val _livechatButtonUiModel = MutableLiveData<ButtonUiModel>()
    val livechatButtonUiModel: LiveData<ButtonUiModel> = _livechatButtonUiModel
    private val _orderData = MutableLiveData<HelpOrder?>()
    val orderData: LiveData<HelpOrder?> = _orderData
    /**
     * With replay = 1, a collector that subscribes after the emit still receives the last
     * immediate action.
     */
    private val _immediateActionEvent = MutableSharedFlow<SingleLiveEvent<ImmediateAction>>(replay = 1)
    val immediateActionEvent: SharedFlow<SingleLiveEvent<ImmediateAction>> = _immediateActionEvent

    /** Loads the help centre for [orderId] (none: no order), with the [message] that opened it. */
    fun loadAll(orderId: String? = null, message: String? = null) {
        this.orderId = orderId
        this.message = message
        // Both states go to Loading before any request; uiStateData returns to Loaded at the end
        // whether the load succeeded or failed.
        _uiStateData.value = HelpCentreUiState.Loading
        _composeUiStateData.value = HelpCentreComposeUiState.Loading
        viewModelScope.launch {
            // Topics load at the same time as the customisation. runCatching inside async turns a
            // topic failure into a value, so it does not cancel the launched coroutine.
            val topics = async { runCatching { loadTopics() } }
            val customisation = runCatching {
                consumerHelpApi.customisation(configuration.tenant, orderId.orEmpty(), ORIGIN, message.orEmpty())
            }
            // A customisation failure takes precedence over a topics failure. An IOException maps
            // to NO_INTERNET and any other exception to GENERIC, so a topics-only failure that is
            // not an IOException gives GENERIC.
            val error = (customisation.exceptionOrNull() ?: topics.await().exceptionOrNull())?.let {
                if (it is IOException) HelpCentreError.NO_INTERNET else HelpCentreError.GENERIC
            }
            if (error != null) {
                _composeUiStateData.value = HelpCentreComposeUiState.Error(error)
            } else {
                // In this branch both results succeeded, so neither getOrThrow here nor the one
                // below throws.
                val answer = customisation.getOrThrow()
                helpSessionId = answer.helpSessionId
                modals = answer.immediateAction?.modals.orEmpty().mapValues { StepResponse(it.value) }
                // Shown only when some top-level action is a live chat action; a failed load
                // leaves this LiveData unchanged.
                _livechatButtonUiModel.value =
                    if (answer.topLevelActions.any { it is ApiHelpAction.ApiHelpLiveChat }) ButtonUiModel.Visible else ButtonUiModel.Hidden
                _composeUiStateData.value = HelpCentreComposeUiState.Content(topics.await().getOrThrow(), answer.topLevelActions.map(::HelpAction))
                answer.immediateAction?.let {
                    // Emitted only after Content has been set, and only when the customisation
                    // carries an immediate action.
                    _immediateActionEvent.tryEmit(SingleLiveEvent(ImmediateAction.StepResponseReceived(StepResponse(it.stepResponse))))
                }
            }
            _uiStateData.value = HelpCentreUiState.Loaded
        }
        // Called straight away rather than after the launched load, so the order request runs in
        // parallel with it.
        forceRefreshOrders()
    }

    /**
     * Each topic is one help section. Articles are sorted by sectionPosition, then distinctBy
     * keeps the first article of each sectionId. For example, articles in sections A (position 2),
     * B (position 1) and A (position 2) give topics [B, A].
     */
    private suspend fun loadTopics(): List<HelpTopic> =
        articleApi.fetchArticleList(configuration.tenant, configuration.language).articles
            .sortedBy { it.sectionPosition }.distinctBy { it.sectionId }.map { HelpTopic(it.sectionId, it.localizedSectionName) }

    /** The user asks about another order. */
    fun changeOrder(orderId: String) = loadAll(orderId.ifEmpty { null }, message)

    /** Reads the order asked about again (signed in only). */
    fun forceRefreshOrders() {
        // With no order, clears both the field and the LiveData and returns without making a
        // request.
        val id = orderId ?: run {
            order = null
            _orderData.value = null
            return
        }
        // When signed out, the previously loaded order stays as it was.
        if (!authStateProvider.isUserLoggedIn()) return
        viewModelScope.launch {
            // A failure or a null body is dropped, so order and orderData keep their previous
            // values.
            runCatching { orderService.getOrderDetails(configuration.tenant, id).body() }.getOrNull()?.let {
                order = HelpOrder.from(it, -1)
                _orderData.value = order
            }
        }
    }

    /**
     * Does not touch the button; checkFeedbackButtonVisibility must be called afterwards for it to
     * hide.
     */
    fun onFeedbackSubmitted() {
        feedbackSubmitted = true
    }

    /** The feedback button shows until the user has sent feedback. */
    fun checkFeedbackButtonVisibility() {
        _feedbackButtonUiModel.value = if (feedbackSubmitted) ButtonUiModel.Hidden else ButtonUiModel.Visible
    }

    /**
     * Only a successful login reloads, with the same order and message; a failed login changes
     * nothing.
     */
    override fun onLoginResult(loggedIn: Boolean) {
        if (loggedIn) loadAll(orderId, message)
    }

    private companion object {
        /**
         * Sent as the origin of every customisation request.
         */
        const val ORIGIN = "help-centre"
    }
}
