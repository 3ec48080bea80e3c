/*
 * Hosts the help contact form. It reads the order id, contact reason, reason id, help queries and
 * origin from the launching intent, taking deep link query parameters or extras. It hands the
 * article to the view model and then renders the form inside a scaffold. The back callback, the
 * toolbar home item and the form's Back event all go through trackAndFinish, which records an exit
 * event before finishing. The form's Close event finishes without recording it, and a view event
 * is tracked on every resume.
 */
package com.renvalio.helpcentre.ui.form

import activityguard.ActivityCreateGuard
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.renvalio.analytics.EventLogger
import com.renvalio.helpcentre.api.model.api.articles.Article
import com.renvalio.helpcentre.api.model.api.articles.HelpQueryType
import dagger.hilt.android.AndroidEntryPoint
import scaffold.FeesSheetScaffold
import com.renvalio.analytics.tracker.JetEventTracker
import helpevents.HelpFormEvents
import helpevents.HelpFormViewEvent
import helpform.UiEvent
import helpform.helpFormScreen
import helpformmodel.HelpFormParams
import helpformmodel.OriginType
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class HelpFormActivity : Hilt_HelpFormActivity() {

    @Inject
    lateinit var jetEventTracker: JetEventTracker

    @Inject
    lateinit var eventLogger: EventLogger

    private val viewModel: HelpFormViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The guard may take over creation; the rest of the setup is then skipped
        if (ActivityCreateGuard.intercept(this) { super.onCreate(null) }) {
            return
        }

        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // These values are read once here and captured by the setContent lambda, so recompositions
        // reuse them instead of reading the intent again.
        val orderId = getOrderId()
        val contactReason = getContactReason()
        val contactReasonId = getContactReasonId()
        val helpQueries = getHelpQueries()
        val originType = getOriginType()

        // The article is set before the content exists, and it is null when the intent carries no
        // article extra.
        viewModel.setArticleOrigin(getArticle())

        setContent {
            FeesSheetScaffold {
                helpFormScreen(
                    viewModel = viewModel,
                    params = HelpFormParams(
                        orderId = orderId,
                        contactReason = contactReason,
                        contactReasonId = contactReasonId,
                        helpQueries = helpQueries,
                        originType = originType,
                    ),
                ) { action ->
                    when (action) {
                        // Close finishes directly, so unlike Back no exit event is tracked.
                        UiEvent.Close -> {
                            finish()
                        }

                        UiEvent.Back -> {
                            trackAndFinish()
                        }
                    }
                }
            }
        }

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disabling the callback first means a further back press while finishing
                    // falls to the default handling instead of tracking a second exit event.
                    isEnabled = false
                    trackAndFinish()
                }
            },
        )
    }

    private fun getArticle(): Article? {
        return intent.extras?.getParcelable("com.renvalio.dispatcher.help.EXTRA_ARTICLE")
    }

    private fun getHelpQueries(): List<HelpQueryType> {
        // Missing extras or a missing key give an empty list rather than null.
        return intent.extras?.getParcelableArrayList("com.renvalio.dispatcher.help.EXTRA_HELP_QUERIES")
            ?: emptyList()
    }

    private fun getContactReason(): String {
        return getQueryOrExtra("contact_reason", "com.renvalio.dispatcher.help.EXTRA_CONTACT_REASON")
    }

    private fun getContactReasonId(): String {
        return getQueryOrExtra("contact_reason_id", "com.renvalio.dispatcher.help.EXTRA_CONTACT_REASON_ID")
    }

    // A non-blank deep link query parameter wins over the intent extra
    private fun getQueryOrExtra(queryParameterName: String, extraKeyName: String): String {
        val uri = intent.data

        // For example, a link with orderId= and nothing after it is blank, so the EXTRA_ORDER_ID
        // extra is used; if that extra is also absent the result is the empty string.
        val queryValue = if (uri == null || uri.getQueryParameter(queryParameterName)
                .isNullOrBlank()
        ) {
            intent.getStringExtra(extraKeyName)
        } else {
            uri.getQueryParameter(queryParameterName)
        }

        return queryValue ?: ""
    }

    private fun getOrderId(): String {
        return getQueryOrExtra("orderId", "com.renvalio.dispatcher.help.EXTRA_ORDER_ID")
    }

    private fun getOriginType(): OriginType {
        // Unlike getQueryOrExtra, any deep link uri makes the extra ignored even when it has no
        // origin parameter, so fromQuery may receive null.
        val origin = if (intent.data != null) {
            intent.data!!.getQueryParameter("origin")
        } else {
            intent.getStringExtra("com.renvalio.dispatcher.help.EXTRA_ORIGIN")
        }

        return OriginType.fromQuery(origin)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up button counts as an exit and is tracked like back.
        return if (item.itemId == android.R.id.home) {
            trackAndFinish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun trackAndFinish() {
        jetEventTracker.track(HelpFormEvents.exitEvent())
        finish()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns from other screens, so one form visit can
        // log several view events.
        jetEventTracker.track(HelpFormViewEvent())
    }
}
