/*
 * Hosts a Usabilla feedback form whose form id, custom variables and screenshot come from intent
 * extras. onCreate lays out the screen, installs a support action bar and a Compose top bar, then
 * asks UsabillaDirector to initialize. Only once the init listener fires does loadForm request the
 * form. The director then reports back through one of three callbacks: success puts the form
 * fragment into the main frame, error logs, shows a toast and finishes, and the third callback
 * just finishes. A window-insets listener pads the main frame so the form stays clear of the
 * system bars and display cutouts.
 */
package com.renvalio.feedback

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import appconfig.AppConfiguration
import com.privomex.pie2.components.TopBar
import com.renvalio.feedback.TopBarContent
import com.privomex.pie2.components.TopBarNavigation
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.feedback.ui.R
import com.usabilla.sdk.ubform.sdk.form.FormClient
import logging.CrashLogger
import javax.inject.Inject
import scaffold.AppScaffold
import startup.restartIfUninitialized
import topbar.TopBarAction
import usabilla.UsabillaDirector
import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity

@AndroidEntryPoint(AppCompatActivity::class)
class UsabillaFeedbackActivity : Hilt_UsabillaFeedbackActivity() {

    @Inject
    lateinit var usabillaDirector: UsabillaDirector
    @Inject
    lateinit var crashLogger: CrashLogger
    @Inject
    lateinit var appConfiguration: AppConfiguration
    @Inject
    lateinit var appComponentConfig: AppComponentConfig

    /**
     * Assigned in onCreate before hideProgressInUiTest reads it, so that call must stay after the
     * findViewById below.
     */
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        // Stops creation early when the app has to restart instead.
        if (restartIfUninitialized(this) { super.onCreate(null) }) {
            return
        }
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_usabilla_feedback)
        setUpToolbar()

        findViewById<ComposeView>(R.id.toolbar)
            .setContent {
                AppScaffold(true) {
                    TopBar(
                        TopBarNavigation.Back(
                            TopBarAction(
                                stringResource(R.string.feedback_go_back),
                                { onBackPressedDispatcher.onBackPressed() },
                            ),
                        ),
                        TopBarContent.Title.Text(stringResource(R.string.app_feedback_title)),
                    )
                }
            }
        progressBar = findViewById(R.id.progress)
        hideProgressInUiTest()

        // The form is requested only from this callback, so loadForm never runs before the
        // director reports that it is initialized.
        usabillaDirector.initialize(object : UsabillaDirector.InitListener {
            override fun onInitialized() {
                loadForm()
            }
        })
        setUpInsetsListener()
    }

    private fun setUpInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(R.id.main_activity_frame),
        ) { view, windowInsets ->
            applyWindowInsets(view, windowInsets)
        }
    }

    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets =
            windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout(),
            )
        // Only left, right and bottom take the bar and cutout insets, and the existing top padding
        // is kept. For example, a bottom bar inset of 48 px sets a bottom padding of 48 px.
        view.setPadding(insets.left, view.paddingTop, insets.right, insets.bottom)
        // The insets are returned unchanged rather than consumed.
        return windowInsets
    }

    private fun setUpToolbar() {
        val toolbar: Toolbar = findViewById(R.id.fakeToolbarToSatisfyUsabillaSDK)
        // The Toolbar from the layout becomes the support action bar, while the visible top bar is
        // the Compose TopBar.
        setSupportActionBar(toolbar)
    }

    private fun loadForm() {
        val formId = resolveFormId()

        // The arguments are, in order: the activity, the form id, the optional variables, the
        // optional bitmap, the success callback, the error callback, and a callback that finishes
        // the activity.
        usabillaDirector.loadForm(
            this,
            formId,
            getCustomVariables(),
            loadBitmap(),
            ::formLoadSuccess,
            {
                showLoadError(formId)
            },
            {
                finish()
            },
        )

    }

    private fun loadBitmap(): Bitmap? {
        // A missing extra becomes an empty string, which skips decoding and yields null.
        val photoUri = intent.getStringExtra("com.renvalio.dispatcher.OrdersDispatcher.extras.EXTRA_UB_BITMAP_URI") ?: ""
        if (photoUri.isNotEmpty()) {
            // BitmapFactory.decodeFile returns null when the file cannot be decoded, so a bad path
            // also yields no bitmap.
            return BitmapFactory.decodeFile(photoUri, BitmapFactory.Options())
        }

        return null
    }

    private fun getCustomVariables(): HashMap<String, Any>? {
        val variables =
            intent.getSerializableExtra("com.renvalio.dispatcher.OrdersDispatcher.extras.EXTRA_UB_CUSTOM_VARIABLES")
        // Any other serializable type, or a missing extra, gives null. The cast does not check key
        // or value types.
        if (variables is HashMap<*, *>) {
            @Suppress("UNCHECKED_CAST")
            return variables as HashMap<String, Any>
        }
        return null
    }

    private fun resolveFormId(): String {
        // The intent's form id wins, and the configured default is used only when the extra is
        // absent.
        return intent.getStringExtra("com.renvalio.dispatcher.OrdersDispatcher.extras.EXTRA_UB_FORM_ID")
            ?: appConfiguration.defaultUsabillaFormId()
    }

    private fun formLoadSuccess(formClient: FormClient) {
        // Replacing the fragment puts the form in place of whatever currently occupies
        // main_activity_frame.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.main_activity_frame, formClient.fragment, "formClientFragment")
            .commit()
    }

    private fun showLoadError(formId: String) {
        // The form id is included in the logged message so failures can be told apart by form.
        crashLogger.logException(Exception("Usabilla passive feedback form did not load ($formId)"))
        Toast.makeText(
            this,
            getString(R.string.usabilla_passive_form_error),
            Toast.LENGTH_LONG,
        ).show()
        finish()
    }

    private fun hideProgressInUiTest() {
        // Outside UI tests the progress bar keeps the visibility set in the layout.
        if (appComponentConfig.isRunningUiTest) {
            progressBar.visibility = View.GONE
        }
    }
}
