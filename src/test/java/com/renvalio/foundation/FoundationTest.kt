/*
 * Groups small checks of shared building blocks that need only an application context. It covers
 * the one-shot SingleLiveEvent, two navigation destinations that build intents, and TextResource
 * formatting against a real string resource.
 */
package com.renvalio.foundation

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.renvalio.navigation.destinations.addressbook.AddressDestination
import com.renvalio.navigation.destinations.reorder.ReorderDestination
import com.renvalio.utilities.livedata.SingleLiveEvent
import com.renvalio.utilities.text.FormatArgs
import com.renvalio.utilities.text.TextResource
import com.renvalio.utilities.text.resolve
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FoundationTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun singleLiveEventIsHandedOutOnceButStaysReadable() {
        // getContentIfNotHandled hands out the content the first time. After that, consume returns
        // null, yet value still reads the content, so it can be inspected without counting as
        // handled again.
        val event = SingleLiveEvent("go")
        assertEquals("go", event.getContentIfNotHandled())
        assertNull(event.consume())
        assertEquals("go", event.value)
    }

    @Test
    fun reorderDestinationPutsIdsInQueryAndTileFlagInExtras() {
        // The intent has host reorder and carries the restaurant id as a URI query parameter. The
        // tile flag travels as a boolean extra, and the intent is restricted to this app's
        // package.
        val intent = ReorderDestination("o1", "F1", "r1", "seo", true, null).createIntent(context, "app")
        assertEquals("reorder", intent.data!!.host)
        assertEquals("r1", intent.data!!.getQueryParameter("restaurantId"))
        assertTrue(intent.getBooleanExtra("com.renvalio.app.extras.REORDER_TILE", false))
        assertEquals(context.packageName, intent.`package`)
    }

    @Test
    fun addressDestinationFillsTheIntentWithItsFlags() {
        // Only the prefill flag is given here, so the intent carries that flag as an extra and has
        // no address extra at all.
        val intent = AddressDestination(isPrefillAddress = true).createIntent(context, "app")
        assertEquals(Uri.parse("app://global-address"), intent.data)
        assertTrue(intent.getBooleanExtra("com.renvalio.app.IntentCreator.EXTRA_IS_PREFILL_ADDRESS", false))
        assertFalse(intent.hasExtra("com.renvalio.app.IntentCreator.EXTRA_ADDRESS"))
    }

    @Test
    fun idTextResolvesWithItsFormatArgs() {
        // The string resource is expected to take the StringArg and the IntArg in order, filling
        // the name and the count 3 into the greeting.
        val text = TextResource.idText(
            com.renvalio.app.R.string.foundation_test_greeting,
            FormatArgs.StringArg("Ann"), FormatArgs.IntArg(3)
        )
        assertEquals("Hello Ann, 3 items", text.resolve(context.resources))
    }
}
