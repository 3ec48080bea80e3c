/*
 * Hosts the help centre screen: it draws a Compose tree fed by several view models and turns user
 * actions and view-model events into navigation, analytics and view-model calls. onCreate first
 * deals with a process restart, then sets up the content and back handling, starts data loading,
 * and hooks login results to legacyHelpViewModel. The Compose tree reads LiveData and StateFlow
 * state from the view models and sends taps back through onUiActionClick, handleAction and
 * onChatBotActionClick. legacyHelpViewModel holds the order, order id and feedback form data that
 * most navigation reads. The order id and message come first from that view model, then from
 * intent extras or deep-link query parameters.
 */
package com.renvalio.helpcentre.ui.helpcentre

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import auth.AuthStateProvider
import auth.authenticatedUser
import com.renvalio.helpcentre.ui.faq.FaqActivity
import com.renvalio.helpcentre.ui.faq.FaqViewModel
import com.renvalio.helpcentre.ui.helpcentre.legacy.ButtonUiModel
import com.renvalio.helpcentre.ui.helpcentre.legacy.ImmediateAction
import com.renvalio.helpcentre.ui.helpcentre.legacy.LegacyHelpViewModel
import com.renvalio.helpcentre.ui.helpcentre.viewmodel.ComposeHelpViewModel
import com.renvalio.helpcentre.ui.helpcentre.viewmodel.HelpCentreViewModel
import com.renvalio.helpcentre.ui.helpcentre.viewmodel.HelpChannelViewModel
import com.renvalio.helpcentre.ui.helpcentre.viewmodel.HelpFlowEvent
import com.renvalio.kirk.Kirk
import consumerhelp.AnalyticEvent
import consumerhelp.StepResponse
import consumerhelp.StepResponseMapper
import consumerhelp.openLink
import consumerhelp.performAction
import feedback.FeedbackFormDestination
import chatbot.HelpZendeskChatBotViewModel
import helpcentredisplay.HelpCentreUiAction
import helpcontent.HelpCentreContent
import helpdestinations.ChatBotDestination
import helpdestinations.ContactFormDestination
import helpdestinations.FaqDestination
import helpdestinations.HelpTopicDestination
import helpdestinations.LinkDestination
import i10.HelpCentreIntentCreator
import helpentry.LoginResultCallback
import helperrors.HelpCentreError
import helpevents.ErrorType
import helpevents.HelpCentreViewedEvent
import helpevents.backClickedEvent
import helpevents.errorDisplayedEvent
import helpevents.faqClickedEvent
import helpevents.feedbackClickedEvent
import helpevents.helpTopicClickedEvent
import helpevents.retryOrderHistoryEvent
import helpfeatures.HelpChangeOrderButtonFeature
import helpfeatures.HelpNewFaqSchemaFeature
import helpstate.HelpCentreSession
import kirklevels.AmazonPayHelpLevel
import kotlinx.coroutines.launch
import livechat.ChatAnonymousAttributes
import livechat.ChatAuthenticatedAttributes
import livechat.ChatConfig
import com.renvalio.utilities.livedata.SingleLiveEvent
import loginflow.LoginRequest as LoginDestination
import loginresult.LoginActivityResultDelegate
import messaging.MessageDisplayer
import navigation.Navigator
import destination.withRequestCode
import ordercompose.UiAction
import orderhistory.OrderHistoryViewModel
import orderrefresh.OrderRefreshListener
import orderupdates.OrderUpdates
import overflowmessage.OverflowMessageEvent
import startup.restartIfUninitialized as handleProcessRestart
import theme.AppTheme
import com.renvalio.analytics.tracker.JetEventTracker
import windowinfo.rememberWindowInfo
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject

/**
 * Injected lateinit fields must not be read before injection has run; onDestroy checks
 * isInitialized so it does not throw if injection never happened.
 */
@AndroidEntryPoint(AppCompatActivity::class)
internal class HelpCentreActivity : Hilt_HelpCentreActivity() {
    /**
     * Each viewModels delegate creates its view model lazily on first access, scoped to this
     * activity, so the same instance survives configuration changes.
     */
    private val orderHistoryViewModel by viewModels<OrderHistoryViewModel>()
    private val helpCentreViewModel by viewModels<HelpCentreViewModel>()
    private val legacyHelpViewModel by viewModels<LegacyHelpViewModel>()
    private val composeHelpViewModel by viewModels<ComposeHelpViewModel>()
    private val helpChannelViewModel by viewModels<HelpChannelViewModel>()
    private val chatViewModel by viewModels<HelpZendeskChatBotViewModel>()
    private val faqViewModel by viewModels<FaqViewModel>()

    @Inject
    lateinit var kirk: Kirk
    @Inject
    lateinit var helpNewFaqSchemaFeature: HelpNewFaqSchemaFeature
    @Inject
    lateinit var helpChangeOrderButtonFeature: HelpChangeOrderButtonFeature
    @Inject
    lateinit var jetEventTracker: JetEventTracker
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var authStateProvider: AuthStateProvider
    @Inject
    lateinit var helpCentreIntentCreator: HelpCentreIntentCreator
    @Inject
    lateinit var loginActivityResultDelegate: LoginActivityResultDelegate

    /**
     * Writes the signed-in consumer id into the map exposed by the view model, then navigates to
     * the feedback form with that map and the form id.
     */
    private fun openFeedbackForm() {
        val formId = legacyHelpViewModel.feedbackFormId
        val formVars = legacyHelpViewModel.feedbackFormVariables
        // With no authenticated user, or a null consumer id, ConsumerId is sent as an empty string
        // instead of being left out.
        val accountId = authenticatedUser(authStateProvider.authState)?.consumerId().orEmpty()
        formVars["ConsumerId"] = accountId
        navigator.navigate(
            this,
            FeedbackFormDestination(formId, formVars),
        )
    }

    /**
     * Tracks the optional analytic event and logs the click before navigating to the chat bot with
     * details of the current order.
     */
    private fun onChatBotActionClick(event: AnalyticEvent?) {
        event?.let { jetEventTracker.trackAnalyticEvent(it) }
        kirk.log(AmazonPayHelpLevel.chatBotActionClicked())

        // let runs on a null order too, so navigation always happens; with no order the restaurant
        // id and name are "" and the arrival time is null.
        legacyHelpViewModel.order.let {
            val restaurantId = it?.restaurantId() ?: ""
            val restaurantName = it?.restaurantName() ?: ""
            val timeToArrive = it?.arrival()?.timeToArrive()
            navigator.navigate(this, ChatBotDestination(restaurantId, restaurantName, timeToArrive))
        }
    }

    /**
     * getContentIfNotHandled yields the event only once, so when LiveData re-delivers its last
     * value to a new observer, the navigation is not repeated.
     */
    private fun handleHelpFlowEvent(event: SingleLiveEvent<HelpFlowEvent>) {
        event.getContentIfNotHandled()?.let { handleViewModelEvent(it) }
    }

    /**
     * Only ButtonUiModel.Visible shows the chat option; every other model hides it.
     */
    private fun updateLivechatButton(event: ButtonUiModel) {
        helpCentreViewModel.setShowChatUs(event == ButtonUiModel.Visible)
    }

    /**
     * The view model is notified and the click tracked before the form opens, so both happen even
     * if navigation fails.
     */
    private fun handleFeedbackSubmitted() {
        legacyHelpViewModel.onFeedbackSubmitted()
        jetEventTracker.trackEvent(feedbackClickedEvent())
        openFeedbackForm()
    }

    /**
     * Dispatches every HelpCentreUiAction coming from the Compose content; the when covers each
     * action with its own branch.
     */
    private fun onUiActionClick(uiAction: HelpCentreUiAction) {
        when (uiAction) {
            HelpCentreUiAction.FaqClick -> {
                jetEventTracker.trackEvent(faqClickedEvent(legacyHelpViewModel.order))
                // The feature flag chooses between the new FaqActivity and the navigator
                // destination; neither path here passes an order id.
                if (helpNewFaqSchemaFeature.isFeatureEnabled()) {
                    startActivity(Intent(this, FaqActivity::class.java))
                } else {
                    navigator.navigate(
                        this,
                        FaqDestination(),
                    )
                }
            }

            is HelpCentreUiAction.ChatBotActionClick -> {
                uiAction.action().analyticEvent()?.let { jetEventTracker.trackAnalyticEvent(it) }
                // If legacyHelpViewModel has a modal registered under the action's id, that modal
                // is mapped to a step response and fed into the help flow. Otherwise the action is
                // performed directly.
                if (legacyHelpViewModel.modals.containsKey(uiAction.action().id())) {
                    val selectedModal =
                        legacyHelpViewModel.modals.getValue(uiAction.action().id())
                    helpCentreViewModel.onStepResponse(StepResponseMapper.map(selectedModal))
                } else {
                    performAction(uiAction.action(), helpCentreViewModel)
                }
            }

            is HelpCentreUiAction.HelpTopicClick -> {
                // The topic id and title are stored as order and faq, then passed with the current
                // order id to the topic destination.
                val order = uiAction.topic().id()
                val faq = uiAction.topic().title()
                jetEventTracker.trackEvent(helpTopicClickedEvent(legacyHelpViewModel.order, uiAction.topic()))
                navigator.navigate(
                    this,
                    HelpTopicDestination(order, faq, legacyHelpViewModel.orderId),
                )
            }

            HelpCentreUiAction.RetryOrderHistoryClick -> {
                jetEventTracker.trackEvent(retryOrderHistoryEvent(legacyHelpViewModel.order))
                // The assignment is the retry signal; the null value carries no data.
                orderHistoryViewModel.retryLoadOrderHistory.value = null
            }

            HelpCentreUiAction.EndFlowClick -> helpCentreViewModel.endFlow()

            // PreviousStepClick and CloseClick share one branch: a back event is tracked, then the
            // flow steps back or closes.
            HelpCentreUiAction.PreviousStepClick,
            HelpCentreUiAction.CloseClick,
                -> {
                jetEventTracker.trackEvent(backClickedEvent())
                helpCentreViewModel.goToPreviousStepOrClose()
            }

            // Goes through the dispatcher, so the callback registered in setupComposeView tracks
            // the back event and finishes the activity.
            HelpCentreUiAction.BackClick -> {
                onBackPressedDispatcher.onBackPressed()
            }

            HelpCentreUiAction.RetryClick,
                -> {
                legacyHelpViewModel.loadAll()
            }

            // Unlike RetryClick, this reloads with the current order id.
            HelpCentreUiAction.RetryWithOrderClick -> legacyHelpViewModel.loadAll(legacyHelpViewModel.orderId)

            HelpCentreUiAction.LoginClick -> openDefaultFlow()

            HelpCentreUiAction.FeedbackClick -> handleFeedbackSubmitted()

            is HelpCentreUiAction.LinkClick -> {
                navigator.navigate(
                    this,
                    LinkDestination(uiAction.link().url()),
                )
            }
        }
    }

    /**
     * Builds the screen. observeAsState values are null until the first emission, and nothing is
     * drawn until the feeds state is non-null.
     */
    private fun setupComposeView() {
        setContent {
            AppTheme {
                val feeds = legacyHelpViewModel.composeUiStateData.observeAsState().value
                val feedbackButtonUiModel = legacyHelpViewModel.feedbackButtonUiModel.observeAsState().value
                val orderHistoryLiveEvents = orderHistoryViewModel.orderHistoryLiveData.observeAsState().value
                val helpActionUiState = helpCentreViewModel.helpFlowActionData.observeAsState().value
                val helpOverflowMessageUiModel = helpCentreViewModel.helpOverflowMessageEvents.observeAsState().value
                val faqCategoriesUiModel = faqViewModel.faqCategoriesUiState.observeAsState().value
                val informationBannerUiModel =
                    composeHelpViewModel.informationBannerUiState.collectAsStateWithLifecycle().value
                val helpChannelUiModel = helpChannelViewModel.helpChannelUiState.collectAsStateWithLifecycle().value
                val windowInfo = rememberWindowInfo(this@HelpCentreActivity)

                if (feeds != null) {
                    HelpCentreContent(
                        windowInfo,
                        feeds,
                        feedbackButtonUiModel,
                        orderHistoryLiveEvents,
                        helpActionUiState,
                        helpOverflowMessageUiModel,
                        informationBannerUiModel,
                        helpChannelUiModel,
                        chatViewModel,
                        legacyHelpViewModel,
                        false,
                        helpChangeOrderButtonFeature.isFeatureEnabled(),
                        helpNewFaqSchemaFeature.isFeatureEnabled(),
                        ::onUiActionClick,
                        ::handleAction,
                        { action ->
                            action.analyticEvent()?.let { jetEventTracker.trackAnalyticEvent(it) }
                            performAction(action, helpCentreViewModel)
                        },
                        ::onChatBotActionClick,
                        faqCategoriesUiModel,
                    )

                    // Keying the effect on feeds reports each distinct error state once, not on
                    // every recomposition. NO_INTERNET maps to ErrorType.NoInternet, and any other
                    // error maps to Generic.
                    if (feeds is HelpCentreComposeUiState.Error) {
                        LaunchedEffect(feeds) {
                            val errorType =
                                when (feeds.error()) {
                                    HelpCentreError.NO_INTERNET -> ErrorType.NoInternet.value()
                                    else -> ErrorType.Generic.value()
                                }
                            jetEventTracker.trackEvent(
                                errorDisplayedEvent(getString(feeds.error().description), errorType),
                            )
                        }
                    }
                }
            }
        }

        // The callback is always enabled and tied to this lifecycle owner. It replaces the default
        // back behaviour with tracking followed by finish.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    jetEventTracker.trackEvent(backClickedEvent())
                    finish()
                }
            },
        )
    }

    private fun handleStepResponse(stepResponse: StepResponse) {
        helpCentreViewModel.onStepResponse(StepResponseMapper.map(stepResponse))
    }

    /**
     * Handles actions from the order list. OrderSelected changes the order in legacyHelpViewModel
     * first, then tells order history the position and marks the session as having a changed
     * order.
     */
    private fun handleAction(it: UiAction) {
        when (it) {
            UiAction.Idle -> Unit
            UiAction.RetryClick -> orderHistoryViewModel.retryLoadOrderHistory.value = null
            is UiAction.OrderSelected -> {
                // A selection with no order gives an empty order id and position -1.
                legacyHelpViewModel.changeOrder(it.order()?.orderId() ?: "")
                orderHistoryViewModel.onOrderSelected(it.order()?.position() ?: -1, it.order())
                HelpCentreSession.setOrderChanged(true)
            }
            UiAction.LoginClick -> openDefaultFlow()
        }
    }

    /**
     * Starts login with request code 13613. The result comes back through onActivityResult, where
     * loginActivityResultDelegate forwards it to the callback set in onCreate.
     */
    private fun openDefaultFlow() {
        navigator.navigate(
            this,
            withRequestCode(LoginDestination(), 13613),
        )
    }

    /**
     * Turns help-flow events from helpCentreViewModel into navigation. OpenHelpCentre starts
     * another instance of this screen, passing the event's flow id as credits along with the
     * current order id.
     */
    private fun handleViewModelEvent(it: HelpFlowEvent) {
        when (it) {
            is HelpFlowEvent.OpenHelpCentre -> {
                startActivity(
                    helpCentreIntentCreator.createIntent(
                        context = this,
                        credits = it.flowId(),
                        orderId = legacyHelpViewModel.orderId,
                    ),
                )
            }

            HelpFlowEvent.OpenFaq -> {
                navigator.navigate(
                    this,
                    FaqDestination(legacyHelpViewModel.orderId),
                )
            }

            is HelpFlowEvent.ShowOverflowMessage -> MessageDisplayer.show(this, it.message()) { handleOverflowMessage(it) }

            is HelpFlowEvent.OpenChat -> {
                // configureChat receives order details and the event's context name. It hands back
                // a ChatConfig in a callback, and openChat only runs from there.
                val orderId = legacyHelpViewModel.orderId
                val restaurantName = legacyHelpViewModel.order?.restaurantName()
                val timeToArrive = legacyHelpViewModel.order?.arrival()?.timeToArrive()
                chatViewModel.configureChat(
                    orderId = orderId,
                    restaurantName = restaurantName,
                    timeToArrive = timeToArrive,
                    pageviewSource = it.contextName(),
                    "chapi_flow",
                ) { config ->
                    openChat(it, config)
                }
            }

            is HelpFlowEvent.OpenLink -> {
                openLink(this, helpCentreIntentCreator, it.link())
            }

            HelpFlowEvent.OpenLogin -> {
                openDefaultFlow()
            }

            is HelpFlowEvent.OpenContactForm -> {
                navigator.navigate(
                    this,
                    ContactFormDestination(it.formId(), orderId = legacyHelpViewModel.orderId),
                )
            }
        }
    }

    /**
     * The only caller passes a ShowOverflowMessage, and the cast relies on that.
     */
    private fun handleOverflowMessage(it: HelpFlowEvent) {
        helpCentreViewModel.helpOverflowMessageEvents.value =
            OverflowMessageEvent.Show((it as HelpFlowEvent.ShowOverflowMessage).message())
    }

    /**
     * Builds anonymous attributes from the config and event, and authenticated attributes with a
     * fixed source, null loggedIn, an empty telephone and the current order id. It then starts the
     * chat through the chat view model's delegate. The cast relies on its only caller passing
     * OpenChat.
     */
    private fun openChat(
        it: HelpFlowEvent,
        config: ChatConfig,
    ) {
        val chataAnonymousAttrs = ChatAnonymousAttributes(
            orderStatus = config.orderStatus(),
            restaurantId = config.restaurantId(),
            restaurantName = config.restaurantName(),
            numberOrder = (it as HelpFlowEvent.OpenChat).numberOrder(),
        )
        val chatAttrs = ChatAuthenticatedAttributes(
            source = "chapi_flow",
            pageviewSource = (it as HelpFlowEvent.OpenChat).pageviewSource(),
            cartId = it.cartId(),
            loggedIn = null,
            contextName = it.contextName(),
            signInTelephone = "",
            orderId = legacyHelpViewModel.orderId,
        )

        chatViewModel.chatDelegate.startChat(
            accountUid = config.accountUid(),
            activity = this@HelpCentreActivity,
            chatAnonymousAttrs = chataAnonymousAttrs,
            chatAuthenticatedAttrs = chatAttrs,
            onChatStarted = { chatViewModel.onChatOpened(config.restaurantName()) },
            onChatStartingFailed = { },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // If handleProcessRestart returns true, super.onCreate has already run with null state
        // through the lambda, and none of the setup below happens.
        if (handleProcessRestart(this) { super.onCreate(null) }) return
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Content and back handling are set up before initData starts loading, so the first
        // emissions have observers.
        setupComposeView()
        initData()
        // Login results delivered to onActivityResult reach legacyHelpViewModel through this
        // callback until onDestroy clears it.
        loginActivityResultDelegate.setCallback(legacyHelpViewModel)

        // Both observers are bound to this activity, so they only receive values while it is
        // started and are removed on destroy.
        helpCentreViewModel.helpFlowEvents.observe(this) { handleHelpFlowEvent(it) }
        legacyHelpViewModel.livechatButtonUiModel.observe(this) { updateLivechatButton(it) }
    }

    /**
     * Starts the data flows. Immediate actions are collected only while STARTED: repeatOnLifecycle
     * cancels collection on stop and restarts it on start, and getContentIfNotHandled stops a
     * replayed value being handled twice. Only StepResponseReceived is acted on.
     */
    private fun initData() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                legacyHelpViewModel.immediateActionEvent.collect {
                    val action = it.getContentIfNotHandled()
                    if (action is ImmediateAction.StepResponseReceived) {
                        handleStepResponse(action.stepResponse())
                    }
                }
            }
        }
        // The listener runs in lifecycleScope, so order updates force a refresh only until the
        // activity is destroyed.
        OrderRefreshListener(OrderUpdates).listen(lifecycleScope) { legacyHelpViewModel.forceRefreshOrders() }
        legacyHelpViewModel.uiStateData.observe(this) { uiState ->
            if (uiState is HelpCentreUiState.Loading) {
                // No handling needed for this state
            }
        }
        // The order id and message are resolved through orderId() and message(), which prefer
        // values already held by the view model.
        legacyHelpViewModel.loadAll(orderId(), message())

        // Channel state is updated only for non-null orders, so a null emission leaves the
        // previous channels in place.
        legacyHelpViewModel.orderData.observe(this) {
            // orderData is null while no order is asked about; the channels need an order.
            it?.let(helpChannelViewModel::onOrderChange)
        }

        // FAQ categories are loaded only under the new schema; otherwise faqCategoriesUiModel
        // stays null.
        if (helpNewFaqSchemaFeature.isFeatureEnabled()) {
            faqViewModel.loadContent()
        }
    }

    /**
     * Priority: the view model's message, then the message query parameter of the intent's data
     * URI, else null. For example, with no stored message and a URI ending in ?message=hello, the
     * result is hello.
     */
    private fun message(): String? =
        when {
            legacyHelpViewModel.message != null -> legacyHelpViewModel.message
            intent.data != null -> intent.data!!.getQueryParameter("message")
            else -> null
        }

    @Suppress("CyclomaticComplexMethod", "ReturnCount")
    private fun orderId(): String? =
        when {
            legacyHelpViewModel.orderId != null -> legacyHelpViewModel.orderId
            intent.getStringExtra("com.renvalio.dispatcher.help.EXTRA_ORDER_ID") != null ->
                intent.getStringExtra("com.renvalio.dispatcher.help.EXTRA_ORDER_ID")
            else -> intent.data?.getQueryParameter("orderId")
        }

    /**
     * Results go to the login delegate first, then to each fragment directly attached to
     * supportFragmentManager.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        loginActivityResultDelegate.onActivityResult(requestCode, resultCode, data)

        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Swaps in an empty callback so login results arriving after destruction are not sent to
     * legacyHelpViewModel through the delegate.
     */
    override fun onDestroy() {
        if (::loginActivityResultDelegate.isInitialized) {
            loginActivityResultDelegate.setCallback(LoginResultCallback.empty())
        }
        super.onDestroy()
    }

    /**
     * The toolbar home button goes through the back dispatcher, so it tracks and finishes exactly
     * like system back.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId ==
            android.R.id.home
        ) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    /**
     * Runs on every resume, including a return from the feedback form or login. The view event is
     * tracked again and the feedback button visibility is re-evaluated.
     */
    override fun onResume() {
        super.onResume()
        jetEventTracker.trackEvent(HelpCentreViewedEvent())
        kirk.log(AmazonPayHelpLevel.helpCentreViewed())
        legacyHelpViewModel.checkFeedbackButtonVisibility()
    }
}
