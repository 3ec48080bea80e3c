/*
 * Checks that delivery minutes render through the shipped text template, and that TextProvider
 * falls back to the key for a text it does not have.
 */
package com.telvinor.android.search.mapper

import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.common.TextProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeliveryTimeUiMapperTest {
    @Before
    fun setUp() = TextProvider.init(ApplicationProvider.getApplicationContext())

    @Test
    fun `delivery time reads the shipped template`() {
        assertEquals("25 min", DeliveryTimeUiMapper().mapToUi(25))
    }

    @Test
    fun `a text the app does not ship reads as its key`() {
        // A missing text returns its own key instead of failing.
        assertEquals("no_such_text", TextProvider.get("takeaway", "sidebar", "no_such_text"))
    }
}
