/*
 * Checks JetPayActivity, reached through the app's jetpay link, which shows a page in its WebView
 * once the user is signed in. The account store from the Hilt entry point decides the path. With a
 * saved login the page loads at once with a session cookie. Without one, the activity first starts
 * AccountActivity for a result and loads the page only after RESULT_OK, finishing on cancel. A
 * third test follows the geolocation prompt from a denied permission, through the snackbar and app
 * settings, back to the page's callback.
 */
package com.renvalio.jetpay

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.renvalio.app.R
import com.renvalio.authorization.ui.activity.AccountActivity
import com.renvalio.di.AppComponent
import com.renvalio.jetpay.ui.JetPayActivity
import com.renvalio.stub.BackendServer
import dagger.hilt.EntryPoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JetPayActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = BackendServer().start()
    /**
     * Taken from the Hilt AppComponent entry point, so saveLogin and clear change what the
     * activity sees; the After method clears it for the next test.
     */
    private val accounts = EntryPoints.get(app, AppComponent::class.java).accountStore()

    @After
    fun stop() {
        accounts.clear()
        server.stop()
    }

    @Test
    fun `signed in, the wallet page opens at the stand-in with the session cookie`() {
        accounts.saveLogin("jamie@example.com", "token-1", null, 3600)
        val activity = open()
        assertEquals(server.url, shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // The cookie is read back from the https form of the server URL, and it must hold the
        // saved login token.
        assertEquals("session=token-1", CookieManager.getInstance().getCookie(server.url.replace("http:", "https:")))
        // With a login already saved, no other screen is started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun `signed out, it asks to log in, loads the page once logged in and closes when login is cancelled`() {
        val activity = open()
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AccountActivity::class.java.name, login.intent.component!!.className)
        // Until the login result arrives, the WebView has loaded nothing.
        assertNull(shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // The login is saved before RESULT_OK is delivered, and the page loads right after that
        // result.
        accounts.saveLogin("jamie@example.com", "token-2", null, 3600)
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null)
        assertEquals(server.url, shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        accounts.clear()
        // A second activity, opened with the account cleared, shows that cancelling the login
        // finishes the screen.
        val other = open()
        shadowOf(other).receiveResult(shadowOf(other).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(other.isFinishing)
    }

    @Test
    fun `location allowed in the settings that the rationale opens reaches the page`() {
        accounts.saveLogin("jamie@example.com", "token-1", null, 3600)
        val activity = open()
        val answers = mutableListOf<Boolean>()
        shadowOf(activity.findViewById<WebView>(R.id.web_view)).webChromeClient
            .onGeolocationPermissionsShowPrompt(server.url, GeolocationPermissions.Callback { _, allow, _ -> answers += allow })
        val asked = shadowOf(activity).lastRequestedPermission
        // Every requested permission is reported as denied, which leads the activity to offer a
        // snackbar whose action opens the app's settings.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // Idling the main looper lets the snackbar appear before its action is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        // The permission is granted while settings are open. The result comes back as cancelled,
        // yet the page's callback receives allow exactly once, as the answers list shows.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf(true), answers)
    }

    private fun open(): Activity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("justorder://jetpay")).setPackage(app.packageName)
        assertEquals(JetPayActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(JetPayActivity::class.java, link).setup().get()
    }
}
