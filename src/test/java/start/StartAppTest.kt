package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.FirebasePerformance
import com.privomex.singleactivity.ui.MainActivity
import com.renvalio.di.AppComponent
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command's host (README): launches the app from its launcher, or from the activity class
 * or deep link given as -Dstart.target, follows the activities it starts, prints the visible texts of
 * the screen it reaches and saves it as target/start.png. As a test, it checks the launcher shows.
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
            target.contains(":") -> Intent(Intent.ACTION_VIEW, Uri.parse(target))
            else -> Intent().setClassName(ApplicationProvider.getApplicationContext(), target)
        }
        var activity = launch(intent)
        while (true) {
            intent = shadowOf(activity).nextStartedActivity ?: break
            println("start: ${activity.javaClass.name} started ${intent.component?.className ?: intent}")
            activity = launch(intent)
        }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val fingerprinted = RavelinId(app).deviceId?.let { fingerprints.fingerprints(it).size } ?: 0
        println("start: device fingerprints received by the fingerprint stand-in: $fingerprinted")
        Snowplow.getInstancedTrackerNamespaces().forEach { namespace ->
            Snowplow.getTracker(namespace)!!.tracked.forEach { println("start: Snowplow ($namespace) recorded $it") }
        }
        FirebaseAnalytics.getInstance(app).events.forEach { (name, params) -> println("start: Firebase recorded $name $params") }
        BranchEvent.logged.forEach { println("start: Branch recorded ${it.eventName} ${it.customData}") }
        val texts = visibleTexts(activity.window.decorView)
        println("start: screen ${activity.javaClass.name}")
        texts.forEach { println("start:   $it") }
        save(activity.window.decorView, File("target/start.png"))
        assertTrue("the screen shows no text", texts.isNotEmpty())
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

    private fun launcherIntent(): Intent {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("no launcher activity in the manifest")
    }

    private fun launch(intent: Intent): Activity {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val resolved = intent.component?.className
            ?: context.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: error("nothing handles $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(resolved) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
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

    private fun save(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: saved ${file.path}")
    }
}
