package support

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Waits on the main looper (and background work) for the screens of help19's tests. */
fun waitUntil(condition: () -> Boolean) {
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    error("timed out")
}

/** Starts the activity [intent] names or resolves to, and waits (up to 10 s) for the stand-in's replies, unless it finishes first. */
fun launchScreen(intent: Intent): Activity {
    val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    val name = intent.component?.className ?: context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
    @Suppress("UNCHECKED_CAST")
    val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    val deadline = System.currentTimeMillis() + 10_000
    while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
    return activity
}

/** The view and every view inside it. */
fun View.allViews(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

/** The texts an activity shows now: its views' and its compose content's. */
fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }.toList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Waits for [text] on the screen and clicks the compose node that shows it. */
fun clickText(activity: Activity, text: String) {
    nodeShowing(activity, text, SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Waits for the text field labelled [label] and types [value] into it. */
fun typeText(activity: Activity, label: String, value: String) {
    nodeShowing(activity, label, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    shadowOf(Looper.getMainLooper()).idle()
}

private fun nodeShowing(activity: Activity, text: String, action: SemanticsPropertyKey<*>): SemanticsNode {
    var node: SemanticsNode? = null
    waitUntil { node = roots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode, text) }; node != null }
    return generateSequence(node) { it.parent }.first { it.config.getOrNull(action) != null }
}

private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap { nodes(it) }

private fun find(node: SemanticsNode, text: String) =
    nodes(node).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

/** Every compose root in the view tree (a screen may hold several, e.g. an app bar and its content). */
private fun roots(view: View): List<ViewRootForTest> = (view as? ViewRootForTest)?.let(::listOf)
    ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
