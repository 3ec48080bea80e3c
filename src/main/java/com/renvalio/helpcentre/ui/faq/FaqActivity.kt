/*
 * Hosts the FAQ screens as one Compose tree whose layout follows the window, and routes list and
 * article actions either to the view model or to analytics. A category and an article may arrive
 * as intent extras; when both are missing or blank, the content is treated as the root screen.
 * After the content is set, setup calls loadCategory with those extras, and the topic list can ask
 * for the same load again. Opening an article loads it and stores an article content type derived
 * from the current screen content type.
 */
package com.renvalio.helpcentre.ui.faq

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.renvalio.android.core.InjectionHelper
import scaffold.FeesSheetScaffold
import com.renvalio.helpcentre.analytics.articleLinkClicked
import com.renvalio.helpcentre.analytics.articleRetried
import com.renvalio.helpcentre.analytics.backPressed
import com.renvalio.helpcentre.analytics.helpOpened
import com.renvalio.helpcentre.ui.faq.compose.FaqArticleContentUiAction
import com.renvalio.helpcentre.ui.faq.FaqContent
import com.renvalio.helpcentre.ui.faq.compose.FaqTopicListUiAction
import com.renvalio.helpcentre.util.ScreenContentType
import com.renvalio.helpcentre.util.rememberContentType
import com.renvalio.helpcentre.util.toArticleContentType
import com.renvalio.analytics.tracker.JetEventTracker as UiEvent
import com.renvalio.ui.adaptive.rememberArticles
import windowinfo.rememberWindowInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.activity.ComponentActivity

@AndroidEntryPoint(ComponentActivity::class)
class FaqActivity : Hilt_FaqActivity() {

    private val viewModel by viewModels<FaqViewModel>()

    @Inject lateinit var jetEventTracker: UiEvent

    /**
     * Read from the extras on each access, so it reflects the current intent; it is null when the
     * extra is absent.
     */
    private val articleId: String?
        get() = intent.extras?.getString("com.renvalio.dispatcher.help.EXTRA_ARTICLE")
    private val categoryId: String?
        get() = intent.extras?.getString("com.renvalio.dispatcher.help.EXTRA_CATEGORY")

    override fun onCreate(savedInstanceState: Bundle?) {
        // When tryInject returns true, onCreate stops here, before edge-to-edge and content setup.
        // The helper is given a callback that calls super.onCreate without the saved state.
        if (InjectionHelper.tryInject(this) { super.onCreate(null) }) return

        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContent {
            FeesSheetScaffold(windowInfo = rememberWindowInfo(this@FaqActivity)) {
                val articles = rememberArticles(this@FaqActivity)
                val contentType = rememberContentType(this@FaqActivity)

                // Runs on every recomposition of this block, so the view model always holds the
                // content type for the current window.
                viewModel.setContentType(contentType)

                // True only when both extras are null or blank; a category or an article alone
                // makes this a non-root screen.
                val isRootScreen = categoryId.isNullOrBlank() && articleId.isNullOrBlank()

                FaqContent(
                    contentType = contentType,
                    articles = articles,
                    viewModel = viewModel,
                    isRootScreen = isRootScreen,
                    onListUiAction = ::onListUiAction,
                    onArticleUiAction = ::onArticleUiAction
                )
            }
        }

        loadCategory()
    }

    private fun onListUiAction(
        uiAction: FaqTopicListUiAction,
        contentType: ScreenContentType
    ) {
        when (uiAction) {
            is FaqTopicListUiAction.Open -> {
                viewModel.loadArticle(uiAction.article.id)
                // The article's content type is derived from the screen content type that arrives
                // as this callback's second parameter.
                viewModel.setArticleContentType(toArticleContentType(contentType))
            }

            FaqTopicListUiAction.CloseArticle -> {
                viewModel.closeArticle()
            }

            FaqTopicListUiAction.LoadCategory -> {
                loadCategory()
            }

            FaqTopicListUiAction.Back -> {
                // Back hands off to the activity's back handling, while BackPressed below only
                // logs an event.
                onBackPressed()
            }

            FaqTopicListUiAction.BackPressed -> {
                jetEventTracker.track(backPressed())
            }

            is FaqTopicListUiAction.HelpOpened -> {
                jetEventTracker.track(helpOpened())
            }

            FaqTopicListUiAction.Retry -> {
                jetEventTracker.track(articleRetried())
            }
        }
    }

    private fun onArticleUiAction(uiAction: FaqArticleContentUiAction) {
        when (uiAction) {
            is FaqArticleContentUiAction.Link -> {
                // Link and ExternalLink log the same event and differ only in the second argument:
                // false here, true for ExternalLink.
                jetEventTracker.track(articleLinkClicked(uiAction.url, false))
            }

            is FaqArticleContentUiAction.ExternalLink -> {
                jetEventTracker.track(articleLinkClicked(uiAction.url, true))
            }

            is FaqArticleContentUiAction.LinkClicked -> {
                // LinkClicked only prints the URL to standard output; nothing is sent to
                // analytics.
                println("LinkClicked ${uiAction.url}")
            }

            FaqArticleContentUiAction.Back -> {
                onBackPressed()
            }
        }
    }

    private fun loadCategory() {
        // Either argument may be null; both are passed to the view model exactly as read from the
        // extras.
        viewModel.loadCategory(categoryId, articleId)
    }
}
