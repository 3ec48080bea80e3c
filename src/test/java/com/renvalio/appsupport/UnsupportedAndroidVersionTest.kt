/*
 * Opens the unsupported Android version screen, checks its dialog's title, and taps the primary
 * button, which opens the app's store page and finishes the activity.
 */
package com.renvalio.appsupport

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.renvalio.appsupport.version.ui.UnsupportedAndroidVersionActivity
import com.renvalio.widgets.JetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnsupportedAndroidVersionTest {

    @Test
    fun `the unsupported-version dialog sends the user to the store and closes the app`() {
        val activity = Robolectric.buildActivity(UnsupportedAndroidVersionActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is the single JetDialog the activity has added once the looper is idle.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<JetDialog>().single()
        val view = dialog.requireView()
        assertEquals("This Android version is no longer supported", view.findViewById<TextView>(com.renvalio.widgets.R.id.title).text.toString())

        // The primary button is the store action.
        view.findViewById<Button>(com.renvalio.widgets.R.id.buttonPrimary).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The store intent is read from the application's shadow, so that is where this start is
        // recorded.
        val store = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The market link carries the app's own package name.
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
        assertTrue(activity.isFinishing)
    }
}
