/*
 * Hosts a Compose article screen inside a fragment, reading the article and order ids from the
 * hosting activity's intent and passing them to ArticleViewModel once the view exists. User
 * interaction from ArticleScreen comes back through four callbacks. URL clicks are filtered and
 * turned into intents, with a fallback if no app can handle them. Action clicks are tracked, then
 * dispatched through ContactOnlyActionListener along with the current article and order id.
 * onViewCreated must run before any action click, because that is where the listener is built.
 */
package com.renvalio.helpcentre.ui.article

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.net.MailTo
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import chatbot.HelpZendeskChatBotViewModel
import e20.HelpCentreConfiguration
import logging.CrashLogger
import logging.Logger
import i10.HelpCentreIntentCreator
import i30.ContactOnlyActionListener
import com.renvalio.analytics.tracker.JetEventTracker
import javax.inject.Inject
import l10.NavigationHelper
import l30.LinkHelper
import m10.RecompositionCounter
import r10.UiEvent
import u20.ArticleScreen
import appconfig.AppConfiguration
import scaffold.FeesSheetScaffold
import androidx.fragment.app.Fragment

@AndroidEntryPoint(Fragment::class)
class ArticleViewerFragment : Hilt_ArticleViewerFragment() {

    @Inject
    lateinit var helpCentreConfiguration: HelpCentreConfiguration

    @Inject
    lateinit var logger: CrashLogger

    @Inject
    lateinit var linkHelper: LinkHelper

    /**
     * Not injected; it is assigned in onViewCreated because it needs the activity and
     * actionsViewModel, so using it earlier throws.
     */
    private lateinit var contactOnlyActionListener: ContactOnlyActionListener

    @Inject
    lateinit var helpCentreIntentCreator: HelpCentreIntentCreator

    @Inject
    lateinit var navigationHelper: NavigationHelper

    @Inject
    lateinit var stringProvider: AppConfiguration

    @Inject
    lateinit var jetEventTracker: JetEventTracker

    /**
     * The owner lambda returns the fragment itself, so both view models are scoped to this
     * fragment rather than to the activity.
     */
    private val articleViewModel: ArticleViewModel by viewModels({ this })
    private val actionsViewModel: HelpZendeskChatBotViewModel by viewModels({ this })

    private val articleId: String
        get() {
            // A "articleId" query parameter on the intent's data URI wins over the extra, and the
            // result is an empty string when both are absent; it is re-read from the intent on
            // every access.
            val uriArticleId = requireActivity().intent.data?.getQueryParameter("articleId")
            val extraArticleId = requireActivity().intent.getStringExtra("com.renvalio.helpcentre.HelpCentreIntentCreator.EXTRA_ARTICLE_ID")
            return uriArticleId ?: extraArticleId ?: ""
        }

    private val orderId: String
        get() {
            val uriOrderId = requireActivity().intent.data?.getQueryParameter("orderId")
            val extraOrderId = requireActivity().intent.getStringExtra("com.renvalio.dispatcher.help.EXTRA_ORDER_ID")
            return uriOrderId ?: extraOrderId ?: ""
        }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view lifecycle is destroyed, so a fragment kept on the
        // back stack does not hold a composition for a view it no longer has.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            FeesSheetScaffold {
                val articleViewModelRef = articleViewModel
                val actionsViewModelRef = actionsViewModel
                val onUrlClicked = { url: String -> handleUrl(url) }
                val onActionClicked = { action: UiEvent -> this@ArticleViewerFragment.onActionClicked(action) }
                val onReloadRequested = { reloadArticle() }
                val onMessagingErrorDismissed = { dismissMessagingError() }

                ArticleScreen(
                    articleViewModel = articleViewModelRef,
                    actionsViewModel = actionsViewModelRef,
                    onUrlClicked = onUrlClicked,
                    onActionClicked = onActionClicked,
                    onReloadRequested = onReloadRequested,
                    onMessagingErrorDismissed = onMessagingErrorDismissed,
                )
                // Counts compositions of the article screen
                RecompositionCounter.count++
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so actions are refreshed after the user comes back from a screen
        // that this fragment launched.
        articleViewModel.reloadActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contactOnlyActionListener = ContactOnlyActionListener(
            requireActivity(),
            helpCentreIntentCreator,
            helpCentreConfiguration,
            actionsViewModel,
        )

        val requestedArticleId = articleId
        articleViewModel.orderId = orderId

        // Writes only when the id differs, so a view recreated for the same article leaves the
        // existing value untouched.
        if (articleViewModel.articleId.value != requestedArticleId) {
            articleViewModel.articleId.value = requestedArticleId
        }
    }

    private fun openUrl(url: String) {
        Logger.logMessage("clicked on url $url")
        try {
            startActivity(helpCentreIntentCreator.createUrlIntent(requireContext(), url))
        } catch (t: ActivityNotFoundException) {
            // The fallback intent is started without its own catch, so a failure there propagates.
            startActivity(helpCentreIntentCreator.createFallbackIntent(url))
        }
    }

    private fun handleUrl(url: String) {
        // Only strings matching the web URL pattern or a mailto: address are opened; anything else
        // is dropped without feedback.
        if (Patterns.WEB_URL.matcher(url).matches() || MailTo.isMailTo(url)) {
            openUrl(url)
        }
    }

    private fun dismissMessagingError() {
        actionsViewModel.onMessagingErrorDismissed()
    }

    private fun onActionClicked(action: r10.UiEvent) {
        action.trackClick()

        // link() may return null, in which case nothing is sent to the tracker.
        action.link()?.let(jetEventTracker::track)

        // The listener is refreshed right before each dispatch so it carries the article currently
        // held by the view model.
        contactOnlyActionListener.apply {
            setArticle(articleViewModel.article)
            setOrderId(
                orderId.ifEmpty {
                    articleViewModel.orderId
                },
            )
        }
        r10.ActionHandler.handle(action, contactOnlyActionListener)
    }

    private fun reloadArticle() {
        // Assigns even when the id is unchanged, unlike onViewCreated.
        articleViewModel.articleId.value = articleId
    }
}
