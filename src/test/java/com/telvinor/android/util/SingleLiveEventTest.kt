/*
 * Checks that SingleLiveEvent delivers a value to the observer already registered when it is set
 * and does not replay it to an observer added later. The lifecycle owners are moved straight to
 * STARTED so that each observer is active as soon as it registers.
 */
package com.telvinor.android.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {
    private fun startedOwner() = object : LifecycleOwner {
        // createUnsafe skips the main-thread check, which lets the registry be moved to STARTED
        // directly inside the initializer.
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.STARTED }
    }

    @Test
    fun `a value reaches one observer once and not a later one`() {
        val event = SingleLiveEvent<String>()
        val received = mutableListOf<String>()
        event.observe(startedOwner()) { received += "first:$it" }
        event.value = "go"
        // If the value were replayed, received would also contain late:go and the assertion would
        // fail.
        event.observe(startedOwner()) { received += "late:$it" }
        assertEquals(listOf("first:go"), received)
    }
}
