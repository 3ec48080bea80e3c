/*
 * Shows a list of help articles in a Compose screen and turns each action from that screen into an
 * analytics event, a navigation or a reload. The order and section values come from the hosting
 * activity's intent and are read again on every access. The section is passed to the shared view
 * model when the view is created and again on each reload. Tapping an article logs it and
 * navigates to that article with the order attached, while closing logs an event and finishes the
 * whole activity.
 */
package com.renvalio.helpcentre.ui.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import com.renvalio.analytics.EventLogger
import dispatch.Dispatcher
import keyboard.KeyboardUtils
import scaffold.FeesSheetScaffold
import com.renvalio.helpcentre.analytics.articleClosed
import com.renvalio.helpcentre.analytics.articleRetried
import com.renvalio.helpcentre.analytics.articleTapped
import com.renvalio.helpcentre.analytics.backPressed
import com.renvalio.helpcentre.analytics.helpOpened
import com.renvalio.helpcentre.navigation.ArticleDestination
import com.renvalio.helpcentre.ui.article.compose.ArticleListScreen
import com.renvalio.helpcentre.ui.article.compose.ArticleListUiAction
import com.renvalio.analytics.tracker.JetEventTracker as UiEvent
import navigation.Navigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.fragment.app.Fragment

@AndroidEntryPoint(Fragment::class)
class FaqArticleListFragment : Hilt_FaqArticleListFragment() {

    /**
     * Scoped to the activity, so the list state is shared with anything else in that activity
     * using this view model and survives recreation of this fragment.
     */
    private val viewModel: FaqArticleListViewModel by activityViewModels()

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var dispatcher: Dispatcher
    @Inject lateinit var eventLogger: EventLogger
    @Inject lateinit var jetEventTracker: UiEvent

    /**
     * A query parameter on the intent's data URI takes precedence over the extra; with neither, or
     * no intent, the result is an empty string, so a URI ending in ?orderId=42 gives "42".
     */
    private val orderId: String
        get() = requireActivity().intent?.let { intent ->
            intent.data?.getQueryParameter("orderId") ?: intent.getStringExtra("com.renvalio.dispatcher.help.EXTRA_ORDER_ID")
        }.orEmpty()

    private val sectionId: String
        get() = requireActivity().intent?.let { intent ->
            intent.data?.getQueryParameter("sectionId") ?: intent.getStringExtra("com.renvalio.helpcentre.HelpCentreIntentCreator.EXTRA_SECTION_ID")
        }.orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Ties disposal of the composition to the lifecycle of the view tree, so it follows
            // this fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FeesSheetScaffold {
                    // The icon is shown only when no section was supplied, since sectionId falls
                    // back to an empty string.
                    ArticleListScreen(viewModel = viewModel, showIcon = sectionId.isEmpty()) {
                        when (it) {
                            is ArticleListUiAction.Open -> {
                                jetEventTracker.track(articleTapped(it.article))
                                navigator.navigate(requireContext(), ArticleDestination(articleId = it.article.id, orderId = orderId))
                            }

                            ArticleListUiAction.Close -> {
                                jetEventTracker.track(articleClosed())
                                // Finishes the hosting activity, not just this fragment.
                                requireActivity().finish()
                            }

                            is ArticleListUiAction.Help -> jetEventTracker.track(helpOpened())
                            // Repeats the same request made in onViewCreated, using the section
                            // read again from the intent.
                            ArticleListUiAction.Reload -> viewModel.loadArticles(sectionId)
                            ArticleListUiAction.Dismiss -> jetEventTracker.track(articleRetried())
                            ArticleListUiAction.Back -> jetEventTracker.track(backPressed())
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per view creation, so the list is requested again whenever the fragment's view
        // is rebuilt.
        viewModel.loadArticles(sectionId)
    }
}
