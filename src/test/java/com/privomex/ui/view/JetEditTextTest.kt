/*
 * Builds JetEditText from an attribute set with or without android:hint and checks how it splits
 * its parts: child 0 is a label TextView, and the view also exposes an inner editText and
 * textInputLayout. The hint moves to the label instead of the input, text and error pass through
 * to the inner widgets, and isEnabled reaches the input.
 */
package com.privomex.ui.view

import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.privomex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JetEditTextTest {
    private fun field(hint: String? = "Email"): JetEditText {
        // TextInputLayout requires a MaterialComponents theme, so the application context is
        // wrapped in one before the view is built.
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            R.style.Theme_MaterialComponents_Light,
        )
        val attrs = Robolectric.buildAttributeSet()
        if (hint != null) attrs.addAttribute(android.R.attr.hint, hint)
        return JetEditText(context, attrs.build())
    }

    @Test
    fun labelAboveFieldCarriesTheHintAndFieldKeepsTextAndError() {
        val view = field()
        val label = view.getChildAt(0) as android.widget.TextView
        assertEquals("Email", label.text.toString())
        assertEquals(View.VISIBLE, label.visibility)
        // The hint is shown only by the label, so the input itself has none.
        assertEquals(null, view.editText.hint)

        view.editText.setText("a@b.c")
        view.error = "Wrong"
        assertEquals("a@b.c", view.text.toString())
        assertEquals("Wrong", view.textInputLayout.error)
    }

    @Test
    fun blankHintHidesLabelBlankTextClearsAndDisableReachesTheInput() {
        val view = field(hint = null)
        // With no hint attribute the label is hidden.
        assertEquals(View.GONE, view.getChildAt(0).visibility)

        view.setText("abc")
        // Whitespace-only text is stored as empty, replacing the earlier "abc".
        view.text = "  "
        assertEquals("", view.text.toString())

        view.isEnabled = false
        assertFalse(view.editText.isEnabled)
    }
}
