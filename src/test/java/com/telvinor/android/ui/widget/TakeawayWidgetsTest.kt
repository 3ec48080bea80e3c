/*
 * Tests the app's custom widgets in Robolectric, each through its public setters and listeners,
 * checking the child views it shows or hides, their colours and fonts, and the callbacks it fires.
 * TextProvider is initialised when the context is created, because the edit text's error text is
 * looked up through it. The stop-typing case moves the main looper's clock forward by set amounts
 * to drive the widget's delay.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.telvinor.android.ui.R
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.common.TextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TakeawayWidgetsTest {
    /**
     * TextProvider is initialised together with the context, before any test builds a widget that
     * translates text.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>().also { TextProvider.init(it) }

    @Test
    fun `the error text is translated, filled in and shown only while enabled`() {
        val field = TakeawayEditText(context)
        field.text = "1011 AB"
        // The key is looked up by collection, entity and key, and the $postcode placeholder in the
        // text is replaced with the field's current text.
        field.setErrorText(
            collectionName = "checkout2",
            entityName = "address_and_personal_details",
            key = "popup_postcode_no_delivery_header_v2",
            replacements = mapOf("\$postcode" to field.text)
        )
        assertEquals("We do not deliver to 1011 AB", field.errorText)
        // The view at child index 2 shows the error. It stays hidden while the error is not
        // enabled, even though the text is already set.
        assertFalse(field.getChildAt(2).visibility == View.VISIBLE)
        field.isErrorEnabled = true
        assertEquals(View.VISIBLE, field.getChildAt(2).visibility)
    }

    @Test
    fun `a stop-typing listener fires once with the last text, and not after removal`() {
        val field = TakeawayEditText(context)
        val seen = mutableListOf<String>()
        // Listener id 1 with a 500 ms delay. The id is what removeAfterStopTypingListener uses to
        // remove it.
        field.addAfterStopTypingListener(1, 500L) { seen += it }
        field.text = "Ja"
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        // Typing again 300 ms after "Ja", before the 500 ms are up, means only "Jan" is reported
        // once the next 500 ms pass.
        field.text = "Jan"
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
        field.removeAfterStopTypingListener(1)
        field.text = "Jana"
        // After removal, "Jana" is not reported even after a full second, so seen holds only
        // "Jan".
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertEquals(listOf("Jan"), seen)
    }

    @Test
    fun `a loading button shows no text, takes no clicks and gets its text back`() {
        val button = TakeawayButton(context)
        var clicks = 0
        button.setOnClickListener { clicks++ }
        button.text = "Order"
        // While loading, the button shows no text and ignores the click below.
        button.loading = true
        button.performClick()
        assertEquals("", button.text.toString())
        button.loading = false
        button.performClick()
        // The text comes back once loading ends, and clicks is 1 because only the second click
        // counted.
        assertEquals("Order" to 1, button.text.toString() to clicks)
    }

    @Test
    fun `a checkout card shows its state in the description colour and hides an empty description`() {
        val card = CheckoutCardView(context)
        val description = card.findViewById<TakeawayTextView>(com.telvinor.android.ui.R.id.checkoutCardDescription)
        card.setDescription("Add your address")
        // An incomplete card colours its description light_red, and a complete card colours it
        // spruce.
        card.setCompletedState(false)
        assertEquals(context.getColor(com.telvinor.android.ui.R.color.light_red), description.currentTextColor)
        card.setCompletedState(true)
        assertEquals(context.getColor(com.telvinor.android.ui.R.color.spruce), description.currentTextColor)
        card.setDescription("")
        // An empty description hides the description view completely (GONE).
        assertEquals(View.GONE, description.visibility)
    }

    @Test
    fun `a selected tab turns bold and is reported, the tab it leaves turns regular`() {
        // The tab layout is given a MaterialComponents theme so the Material tab views it creates
        // can be built.
        val tabs = TakeawayTabLayout(ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light))
        val picked = mutableListOf<Int>()
        tabs.setOnTabSelectedListener { picked += it.position }
        tabs.addTab(tabs.newTab().setText("Restaurants"))
        tabs.addTab(tabs.newTab().setText("Dishes"))
        tabs.getTabAt(1)!!.select()

        // Child 1 of a tab's view is the TextView that shows the tab text.
        val font = { tab: Int -> (tabs.getTabAt(tab)!!.view.getChildAt(1) as TextView).typeface }
        // The first tab added is selected automatically and reported as 0, and selecting the
        // second tab reports 1.
        assertEquals(listOf(0, 1), picked)
        assertSame(ResourcesCompat.getFont(context, R.font.takeaway_sans_bold), font(1))
        assertSame(ResourcesCompat.getFont(context, R.font.takeaway_sans_regular), font(0))
    }

    @Test
    fun `a disabled product card greys its texts and hides its add button, a blank description is hidden`() {
        val card = TakeawayProductCardView(context)
        card.setProductName("Margherita")
        card.setProductDescription(" ")
        // The card is disabled after the name and the blank description are set, and the checks
        // below cover both.
        card.setProductEnabled(false)

        assertEquals(ContextCompat.getColor(context, R.color.brown_grey), card.findViewById<TextView>(R.id.productName).currentTextColor)
        assertEquals(View.GONE, card.findViewById<View>(R.id.addProductButton).visibility)
        // A description made only of whitespace is hidden like an empty one.
        assertEquals(View.GONE, card.findViewById<View>(R.id.productDesc).visibility)
    }
}
