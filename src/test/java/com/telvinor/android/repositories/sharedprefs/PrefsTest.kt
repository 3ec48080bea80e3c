/*
 * Checks values kept in Prefs after init with the application context. A flag set through one
 * UserFlagsRepositoryImpl is seen by a new instance, a typed value reads its default until saved,
 * and the order flow timestamp can be set and cleared.
 */
package com.telvinor.android.repositories.sharedprefs

import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.repositories.dinein.repository.UserFlagsRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefsTest {
    @Before
    fun setUp() = Prefs.init(ApplicationProvider.getApplicationContext())

    @Test
    fun `dine-in badge click is remembered`() {
        val repository = UserFlagsRepositoryImpl()
        assertFalse(repository.hasClickedDineInBadge())
        repository.setClickedDineInBadge()
        // A new instance still sees the flag, so it is kept in Prefs and not in the repository
        // object.
        assertTrue(UserFlagsRepositoryImpl().hasClickedDineInBadge())
    }

    @Test
    fun `values read their default until saved`() {
        // Nothing saved yet, so the default -1 is read.
        assertEquals(-1L, Prefs.FoodTracker.messageId.get())
        Prefs.FoodTracker.messageId.save(7L)
        assertEquals(7L, Prefs.FoodTracker.messageId.get())
    }

    @Test
    fun `order flow timestamp is gone after reset`() {
        Prefs.App.setOrderFlowTimeoutTimestamp()
        // Setting takes no value; only a non-null result is checked.
        assertTrue(Prefs.App.getOrderFlowTimeoutTimestamp() != null)
        Prefs.App.resetOrderFlowTimeoutTimestamp()
        assertNull(Prefs.App.getOrderFlowTimeoutTimestamp())
    }
}
