/*
 * Binds UserOfflineEpoxyModel to the empty-state layout and checks its three texts, and that its
 * button calls the retry callback once.
 */
package com.telvinor.android.search.epoxy.models

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.search.R
import com.telvinor.android.ui.widget.NoHashCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // view and model logic only; no app start
class UserOfflineEpoxyModelTest {
    @Test
    fun `the offline row says so and its button retries the search`() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        TextProvider.init(context)
        var retries = 0
        // No parent is given, so the root's layout params are dropped; the test only reads the
        // children.
        val view = LayoutInflater.from(context).inflate(R.layout.empty_state_epoxy_model, null) as ViewGroup
        UserOfflineEpoxyModel("pizza", NoHashCallback { retries++ }).bind(view)

        // Only direct children are read. Button is a TextView, so the button's label is the last
        // of the three texts, in layout order.
        val texts = view.children.filterIsInstance<TextView>().toList()
        assertEquals(listOf("No connection", "Check your internet connection and try again.", "Try again"), texts.map { it.text.toString() })
        // single() also asserts that the layout has exactly one direct Button child.
        texts.filterIsInstance<Button>().single().performClick()
        assertEquals(1, retries)
    }
}
