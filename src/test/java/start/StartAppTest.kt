package start

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.FirebasePerformance
import com.privomex.singleactivity.ui.MainActivity
import com.renvalio.di.AppComponent
import com.renvalio.notifications.JEFirebaseMessagingService
import com.renvalio.stub.BackendServer
import com.snowplowanalytics.snowplow.Snowplow
import com.garsatia.stub.GarsatiaServer
import fraud.RavelinId
import io.branch.referral.util.BranchEvent
import dagger.hilt.EntryPoints
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command's host (README): launches the app from its launcher, or from the activity class
 * or deep link given as -Dstart.target, follows the activities it starts, prints the visible texts of
 * the screen it reaches and of the windows it shows on top (dialogs, bottom sheets), and saves them
 * as target/start.png. As a test, it checks the launcher shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppTest {
    companion object {
        private lateinit var backend: BackendServer
        private lateinit var fingerprints: GarsatiaServer

        /** The backend stand-in runs before the app starts, and `backend.url` points the app at it. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
            fingerprints = GarsatiaServer.shared
            System.setProperty(RavelinId.API_URL_PROPERTY, fingerprints.url)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun appStartsAndShowsItsScreen() {
        val target = System.getProperty("start.target").orEmpty()
        var intent = when {
            target.isEmpty() -> launcherIntent()
            target.contains(":") -> Intent(Intent.ACTION_VIEW, Uri.parse(target)).addCategory(Intent.CATEGORY_BROWSABLE) // as a browser sends it
            else -> Intent().setClassName(ApplicationProvider.getApplicationContext(), target)
        }
        // string extras for the intent, as key=value pairs split by ';' (a screen opened by class that reads its extras)
        System.getProperty("start.extras").orEmpty().split(';').map { it.split('=', limit = 2) }.filter { it.size == 2 }
            .forEach { (key, value) -> intent.putExtra(key.trim(), value) }
        ManifestProviders.install()
        // as the manifest's target (34) asks, a screen opened by touch gives no field focus, nor scrolls to one (Robolectric's
        // environment reports the app's target as 24, where a screen gives its first field focus)
        val viewRoot = Class.forName("android.view.ViewRootImpl")
        mapOf("sCompatibilityDone" to true, "sAlwaysAssignFocus" to false).forEach { (name, value) -> viewRoot.getDeclaredField(name).apply { isAccessible = true }.setBoolean(null, value) }
        val screens = mutableListOf<Pair<Activity, IntentForResult?>>()
        follow(screens, launch(intent), null)
        System.getProperty("start.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            println("start: step $step")
            val top = screens.last().first
            perform(step, top)
            settle(top)
            back(screens)
            follow(screens, screens.last().first, null)
        }
        // a screen that finished by itself (a payment's poll) hands on its result, and what that opens is followed
        if (screens.last().first.isFinishing) back(screens).also { follow(screens, screens.last().first, null) }
        val activity = screens.last().first
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val fingerprinted = RavelinId(app).deviceId?.let { fingerprints.fingerprints(it).size } ?: 0
        println("start: device fingerprints received by the fingerprint stand-in: $fingerprinted")
        Snowplow.getInstancedTrackerNamespaces().forEach { namespace ->
            Snowplow.getTracker(namespace)!!.tracked.forEach { println("start: Snowplow ($namespace) recorded $it") }
        }
        FirebaseAnalytics.getInstance(app).events.forEach { (name, params) -> println("start: Firebase recorded $name $params") }
        BranchEvent.logged.forEach { println("start: Branch recorded ${it.eventName} ${it.customData}") }
        System.getProperty("start.push").orEmpty().takeIf { it.isNotBlank() }?.let { push ->
            // a message pushed through the FCM service, as key=value pairs split by ';'
            Robolectric.buildService(JEFirebaseMessagingService::class.java).create().get().onMessageReceived(
                RemoteMessage.Builder(app.packageName).setMessageId("start-push").apply {
                    push.split(';').map { it.split('=', limit = 2) }.filter { it.size == 2 }.forEach { (k, v) -> addData(k.trim(), v) }
                }.build(),
            )
            repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        }
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.forEach {
            println("start: notification (${it.channelId}) ${it.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}")
        }
        val windows = windowsOnTop(activity)
        val texts = visibleTexts(activity.window.decorView) + listOfNotNull(ShadowToast.getTextOfLatestToast()?.let { "(toast) $it" })
        println("start: screen ${activity.javaClass.name}")
        texts.forEach { println("start:   $it") }
        val shown = windows.map { window -> visibleTexts(window).also { println("start: window on top ${window.javaClass.simpleName}"); it.forEach { println("start:   $it") } } }
        save(activity.window.decorView, windows, File("target/start.png"))
        assertTrue("the screen shows no text", (texts + shown.flatten()).isNotEmpty())
    }

    @Test
    fun bootstrapRunsEveryInitializerAndTheSplashOpensTheMainScreen() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(EntryPoints.get(app, AppComponent::class.java).bootStrapper().isStrapped)
        val traced = FirebasePerformance.getInstance().traces.map { it.name }.toSet()
        val initializers = listOf(
            "CrashLogInitializer",
            "GtmSdkInitializer",
            "ThemeManagerInitializer",
            "InstallationIdInitializer",
            "InstallerInfoInitializer",
            "AnalyticsInitializer",
            "BufferedEventsInitializer",
            "AuthStateProviderInitializer",
            "LegacyTakeawayPrefsInitializer",
            "LegacyTakeawaySearchLocationMigrationInitializer",
            "DeleteUnknownSearchHistoryInitializer",
            "GarsatiaInitializer",
            "CountrySwitchTokenExchangeAndTenantCheckerInitializer",
            "LegacyTokenMigrationInitializer",
            "ActivityLifecycleCallbacksInitializer",
            "NotificationsLoggerInitializer",
            "InstabugInitializer",
            "PieViewLibraryInitializer",
            "BrazeInitializer",
            "LocaleInitializer",
            "CoilInitializer",
            "DebugAccessInitializer",
            "FeedbackInitializer",
            "SendbirdInitializer",
            "RoktAdsSdkInitializer",
            "HapticsInitializer",
            "ExpApiUserBucketPreferenceCleanupInitializer",
            "RetailMediaInitializer",
            "BootstrapCompleteInitializer",
            "BootstrapDependenciesThatNeedFeatureManagementReady",
        )
        assertEquals(emptyList<String>(), initializers.filter { "Start-Up-$it" !in traced })
        val splash = launch(launcherIntent())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }

    /** Launches each screen that [activity] starts, in the order they were started (the last one ends on top). */
    private fun follow(screens: MutableList<Pair<Activity, IntentForResult?>>, activity: Activity, from: IntentForResult?) {
        if (screens.lastOrNull()?.first !== activity) screens += activity to from
        val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList().asReversed()
        for (it in started) {
            println("start: ${activity.javaClass.name} started ${it.intent.component?.className ?: it.intent}" +
                (it.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.let { inner -> " to pick an app for ${inner.action} ${inner.dataString}" } ?: ""))
            val handled = it.intent.component != null || ApplicationProvider.getApplicationContext<android.content.Context>().packageManager.resolveActivity(it.intent, 0) != null
            if (!handled && it.intent.dataString.orEmpty().startsWith(backend.url)) return openPage(it.intent.dataString!!)
            if (!handled) return println("start: no screen in the build handles ${it.intent.dataString}")
            // a screen already open under the others comes back on top, as the intent's flags and its manifest entry ask
            val open = screens.indexOfLast { (screen, _) -> screen.javaClass.name == it.intent.component?.className }
            if (open >= 0 && it.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
                while (screens.size > open + 1) screens.removeAt(screens.size - 1).first.finish()
                val top = screens.last().first
                if (top.packageManager.getActivityInfo(top.componentName, 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP) {
                    println("start: ${top.javaClass.name} comes back on top with the new intent")
                    controllers.getValue(top).newIntent(it.intent)
                    settle(top)
                    return follow(screens, top, null)
                }
                screens.removeAt(screens.size - 1).first.finish() // it is started anew
            }
            follow(screens, launch(it.intent), it)
        }
    }

    /** Leaves the screens that finished, handing each one's result to the screen that started it for one. */
    private fun back(screens: MutableList<Pair<Activity, IntentForResult?>>) {
        while (screens.size > 1 && screens.last().first.isFinishing) {
            val (done, request) = screens.removeAt(screens.size - 1)
            println("start: ${done.javaClass.name} finished")
            val top = screens.last().first
            controllers[top]?.pause() // back on top, as on a device: it takes the result, then resumes
            if (request != null && request.requestCode >= 0) {
                shadowOf(top).receiveResult(request.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
            }
            controllers[top]?.resume()
            settle(top)
        }
    }

    /** Waits for what a step set off: the clock of view models' delays, then up to 5 s for the stand-in's replies, then a frame. */
    private fun settle(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val deadline = System.currentTimeMillis() + 5_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline && shadowOf(activity).peekNextStartedActivityForResult() == null) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // the screen's clock runs as the replies come
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the frame that lays out what arrived
    }

    /**
     * One step of START_STEPS on the screen on top (its dialogs and sheets first): `tap:Text` or `tap:#viewId`
     * clicks the view (or compose node) showing that text or having that id, `type:Label=value` or `type:#viewId=value`
     * types into that field, `enter` sends the field typed last its editor action (search, next, done), `submit:name=value` submits the
     * stand-in's page the browser shows, `swipe` swipes in from the left edge (opens the drawer there), `back` presses back (closing the dialog or sheet on top first).
     */
    private fun perform(step: String, activity: Activity) {
        val (kind, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        val (what, value) = arg.split('=', limit = 2).let { it[0] to it.getOrNull(1) }
        if (kind == "submit") return submitPage(arg, activity)
        // a swipe from the screen's left edge: the drawer there opens (once a closing the app started has ended: the host draws no frames, which would end it)
        if (kind == "swipe") return activity.window.decorView.shownViews().filterIsInstance<androidx.drawerlayout.widget.DrawerLayout>().first()
            .run { computeScroll(); shadowOf(Looper.getMainLooper()).idle(); openDrawer(Gravity.START, false) }
        if (kind == "back") return windowsOnTop(activity).lastOrNull()?.let { window -> // a dialog or sheet on top closes first
            listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { window.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        } ?: activity.onBackPressed() // as the back key: the activity's own override, then the dispatcher's callbacks
        if (kind == "enter") return typed!!.onEditorAction(typed!!.imeOptions.and(EditorInfo.IME_MASK_ACTION).takeIf { it > EditorInfo.IME_ACTION_NONE } ?: EditorInfo.IME_ACTION_SEARCH)
        val roots = windowsOnTop(activity).asReversed() + activity.window.decorView
        val id = what.removePrefix("#").takeIf { what.startsWith("#") }?.let { activity.resources.getIdentifier(it, "id", activity.packageName) }
        val shown = roots.flatMap { it.shownViews() }
        val view = if (id != null) shown.firstOrNull { it.id == id } else shown.filter { v -> // a button before a title of the same words
            (v as? TextView)?.let { it.text.toString() == what || it.hint?.toString() == what } == true || v.contentDescription?.toString() == what
        }.let { found -> found.firstOrNull { it is android.widget.Button } ?: found.firstOrNull { it.isClickable } ?: found.firstOrNull() } ?: shown.firstOrNull { (it as? TextView)?.text?.startsWith(what) == true }
        when {
            view != null && kind == "tap" -> {
                val item = generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is AdapterView<*> }
                val list = item?.parent as? AdapterView<*>
                if (list != null) list.performItemClick(item, list.getPositionForView(item), list.getItemIdAtPosition(list.getPositionForView(item)))
                else generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick() ?: view.performClick()
            }
            view != null && kind == "type" -> // the field, or the one its label stands with
                generateSequence(view) { it.parent as? View }.firstNotNullOf { it.shownViews().filterIsInstance<EditText>().firstOrNull() }.also { typed = it }.setText(value)
            else -> {
                val nodes = roots.flatMap { it.shownViews().filterIsInstance<ViewRootForTest>() }.flatMap { semanticsNodes(it.semanticsOwner.unmergedRootSemanticsNode) }
                fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
                val node = nodes.firstOrNull { n -> what in n.texts() || n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(what) }
                    ?: nodes.firstOrNull { n -> n.texts().any { it.startsWith(what) } } ?: error("no view shows \"$what\" among " + shown.filterIsInstance<TextView>().map { it.text } + shown.filterIsInstance<android.widget.ListView>().map { "${it.adapter?.count} ${it.childCount} ${it.height}" })
                val action = if (kind == "tap") SemanticsActions.OnClick else SemanticsActions.SetText
                val target = generateSequence(node) { it.parent }.first { it.config.getOrNull(action) != null }
                if (kind == "tap") target.config[SemanticsActions.OnClick].action!!.invoke() else target.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value.orEmpty()))
            }
        }
    }

    /** The stand-in's page (a provider's payment page) the browser shows, as the device's browser would. */
    private var page: String? = null

    private fun openPage(url: String) {
        page = url
        println("start: the browser opens $url")
        val html = java.net.URL(url).readText()
        println("start:   " + html.replace(Regex("<[^>]+>"), " ").replace(Regex("\\s+"), " ").trim())
    }

    /** Submits the browser's page with [form] (`name=value`); the page's redirect to an app link goes to the screen that link names. */
    private fun submitPage(form: String, activity: Activity) {
        // or the page a screen's own browser (a WebView) shows
        val web = (windowsOnTop(activity) + activity.window.decorView).flatMap { it.shownViews() }.filterIsInstance<android.webkit.WebView>().firstOrNull()
        val connection = java.net.URL(page ?: web?.let { shadowOf(it).lastLoadedUrl } ?: error("no page is open")).openConnection() as java.net.HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(form.toByteArray()) }
        val link = connection.getHeaderField("Location") // a redirect, or the return address the page's answer names
            ?: connection.takeIf { it.responseCode == 200 }?.inputStream?.reader()?.readText()?.let { com.google.gson.JsonParser.parseString(it).asJsonObject.get("returnUrl")?.asString }
            ?: return println("start:   the page answers ${connection.responseCode}")
        println("start: the page sends the browser to $link")
        page = null
        if (web != null) return run { shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link) }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val name = ApplicationProvider.getApplicationContext<android.content.Context>().packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        // a link to the screen on top reaches it as a new intent, as its manifest entry asks (singleTop)
        if (name == activity.javaClass.name) controllers.getValue(activity).newIntent(intent)
        else activity.startActivity(intent)
    }

    /** The field the last `type` step typed into, which an `enter` step sends its editor action. */
    private var typed: EditText? = null

    private fun View.shownViews(): List<View> = if (visibility != View.VISIBLE) emptyList()
    else listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).shownViews() } } ?: emptyList())

    private fun semanticsNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { semanticsNodes(it) }

    private fun launcherIntent(): Intent {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("no launcher activity in the manifest")
    }

    private val controllers = mutableMapOf<Activity, org.robolectric.android.controller.ActivityController<Activity>>()

    private fun launch(intent: Intent): Activity {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val resolved = intent.component?.className
            ?: context.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: error("nothing handles $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(resolved) as Class<Activity>
        val activity = Robolectric.buildActivity(type, Intent(intent)).setup().also { controllers[it.get()] = it }.get() // a copy: the intent stays as started, for its result
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // replies of the backend stand-in arrive on other threads: up to 10 s for them, unless the screen leaves first
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // the screen's clock runs as the replies come (polls are delays on it)
        }
        return activity
    }

    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun semanticsTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { semanticsTexts(it) }

    /** The windows (dialogs, bottom sheets) the activity shows over its own, in the order they opened. */
    private fun windowsOnTop(activity: Activity): List<View> =
        WindowManagerGlobal.getInstance().windowViews.filter { root ->
            var context = root.context
            while (context !is Activity && context is ContextWrapper) context = context.baseContext
            root !== activity.window.decorView && context === activity && root.isAttachedToWindow && root.visibility == View.VISIBLE
        }

    private fun save(view: View, windows: List<View>, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        (windows + view).forEach { it.jumpDrawablesToCurrentState() } // checked states drawn as they end, not mid-animation
        view.draw(canvas)
        windows.forEach { window -> // each where its gravity puts it, over a dimmed screen
            val params = window.layoutParams as? WindowManager.LayoutParams ?: WindowManager.LayoutParams()
            val at = Rect().also { Gravity.apply(params.gravity, window.width, window.height, Rect(0, 0, bitmap.width, bitmap.height), params.x, params.y, it) }
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            canvas.save(); canvas.translate(at.left.toFloat(), at.top.toFloat()); window.draw(canvas); canvas.restore()
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: saved ${file.path}")
    }
}
