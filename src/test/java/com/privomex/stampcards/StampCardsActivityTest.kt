package com.privomex.stampcards

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.renvalio.di.AppComponent
import com.renvalio.stub.BackendServer
import dagger.hilt.EntryPoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StampCardsActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = BackendServer().start()
    private val store = EntryPoints.get(app, AppComponent::class.java).accountStore()

    @After
    fun stop() {
        store.clear()
        server.stop()
    }

    @Test
    fun `the stamp cards link lists the signed-in customer's cards, and a card opens its restaurant's menu`() {
        store.saveLogin("cards@example.com", "signed-in-token", null, 3600)
        val root = open()
        waitFor(root, "3 stamps collected")
        roots(root).firstNotNullOf { find(it) { node -> "Napoli Pizza" in texts(node) && SemanticsActions.OnClick in node.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("justorder://menu?restaurantSeoName=napoli-pizza", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun `signed out, the stamp cards screen asks to sign in`() {
        waitFor(open(), "Sign in to see your rewards")
    }

    private fun open(): View {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("justorder://stamp-cards")).setPackage(app.packageName)
        assertEquals(StampCardsActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(StampCardsActivity::class.java, link).setup().get().window.decorView
    }

    private fun waitFor(root: View, text: String) {
        val until = System.currentTimeMillis() + 10_000
        while (roots(root).none { text in texts(it) }) {
            check(System.currentTimeMillis() < until) { "no \"$text\" in ${roots(root).flatMap { texts(it) }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun roots(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        node.children.firstNotNullOfOrNull { find(it, match) } ?: node.takeIf(match)
}
