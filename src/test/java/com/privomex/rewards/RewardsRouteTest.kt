/*
 * Checks the rewards content against a local BackendServer in two hosts: MainActivity navigated to
 * its Rewards route with a saved login, and RewardsActivity with none. The account store comes
 * from the Hilt entry point, so a login saved there is what the screens see as signed in; stop
 * clears it and stops the server after each test so nothing carries over. Texts are read from the
 * semantics tree of each Compose root under the decor view, and waitForText polls them for up to
 * ten seconds.
 */
package com.privomex.rewards

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.privomex.rewards.screen.RewardsActivity
import com.privomex.singleactivity.ui.MainActivity
import com.privomex.singleactivity.ui.MainViewModel
import com.privomex.singleactivity.ui.NavigationRoute
import com.renvalio.di.AppComponent
import com.renvalio.stub.BackendServer
import dagger.hilt.EntryPoints
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rewards content, on the main screen's Rewards route and in its own activity, against the stand-in's stamp cards. */
@RunWith(RobolectricTestRunner::class)
class RewardsRouteTest {
    /**
     * JUnit builds a new instance per test, so each test starts its own server here.
     */
    private val server = BackendServer().start()
    private val store = EntryPoints.get(ApplicationProvider.getApplicationContext(), AppComponent::class.java).accountStore()

    @After fun stop() {
        store.clear()
        server.stop()
    }

    @Test fun `the Rewards route shows the signed-in consumer's stamp cards`() {
        store.saveLogin("rewards@example.com", "signed-in-token", null, 3600)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // ViewModelProvider on the activity returns the view model instance the activity itself
        // holds, so navigating here changes what it shows.
        ViewModelProvider(activity)[MainViewModel::class.java].navigate(NavigationRoute.Rewards)
        waitForText(activity.window.decorView, "3 stamps collected")
        // Home text is absent, so the route replaced the home content instead of adding to it.
        check("Home" !in texts(activity.window.decorView))
    }

    @Test fun `signed out, the rewards screen asks to sign in`() {
        val activity = Robolectric.buildActivity(RewardsActivity::class.java).setup().get()
        waitForText(activity.window.decorView, "Sign in to see your rewards")
    }

    private fun waitForText(root: View, text: String) {
        val until = System.currentTimeMillis() + 10_000
        while (text !in texts(root)) {
            check(System.currentTimeMillis() < until) { "no \"$text\" in ${texts(root)}" }
            // Idling runs pending main-thread work; the short sleep gives work on other threads
            // time to finish between checks.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * ViewRootForTest is the Compose host view; other groups are walked child by child, and any
     * other view yields nothing, so plain TextView text is never collected.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Reads the unmerged tree, so each node's own text is listed separately.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
