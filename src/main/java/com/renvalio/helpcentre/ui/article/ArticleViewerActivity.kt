/*
 * Shows a help-centre article screen in an edge-to-edge window with a back-navigating app bar.
 * onCreate first asks ActivityStartGuard whether to stop early, then inflates the layout,
 * configures the app bar, registers a back callback and installs insets handling; the layout must
 * be set first because every later step looks up views in it. The system back gesture and the app
 * bar's back item both go through the dispatcher callback, so each back press is tracked once
 * before the activity finishes.
 */
package com.renvalio.helpcentre.ui.article

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.privomex.pie.components.AppBarConfig
import com.privomex.pie.components.AppBarNavigation
import com.privomex.pie.components.AppBarTitle
import com.privomex.pie.components.PieAppBarView
import dagger.hilt.android.AndroidEntryPoint
import events.UiEvents
import helpcentre.R
import javax.inject.Inject
import navigation.NavigationItem
import startup.ActivityStartGuard
import com.renvalio.analytics.tracker.JetEventTracker

@AndroidEntryPoint(AppCompatActivity::class)
internal class ArticleViewerActivity : Hilt_ArticleViewerActivity() {
    @Inject
    lateinit var jetEventTracker: JetEventTracker

    private lateinit var appBar: PieAppBarView

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the guard returns true, onCreate stops here; the lambda it receives calls
        // super.onCreate with null rather than the saved state.
        if (ActivityStartGuard.guard(this) { super.onCreate(null) }) return

        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_viewer)

        setupAppBar()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                jetEventTracker.track(UiEvents.backClicked())
                finish()
            }
        })

        setupInsets()
    }

    private fun setupInsets() {
        val contentView = findViewById<View>(R.id.article_content)
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, insets ->
            applyInsetsPadding(view, insets)
        }
    }

    private fun applyInsetsPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Top padding stays as it is, while left, right and bottom take the system-bar insets;
        // returning the insets unconsumed lets other listeners still see them.
        view.setPadding(
            systemBars.left,
            view.paddingTop,
            systemBars.right,
            systemBars.bottom
        )
        return insets
    }

    private fun setupAppBar() {
        appBar = findViewById(R.id.composeAppBar)
        val navigationDescription = getString(toolbar.R.string.jet_toolbar_navigation_back_description)
        val backNavigationItem = NavigationItem(navigationDescription) { navigateBack() }
        val navigation = AppBarNavigation.Back(backNavigationItem)
        val title = getString(R.string.title_activity_help_centre)
        val appBarTitle = AppBarTitle.Content.Text(title)
        appBar.setConfig(AppBarConfig(navigation, appBarTitle))
    }

    /**
     * Goes through onBackPressed so that the dispatcher callback registered in onCreate does the
     * tracking and finish, not this method.
     */
    private fun navigateBack() = onBackPressed()
}
