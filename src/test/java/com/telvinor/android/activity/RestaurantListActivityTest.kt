/*
 * Tests the restaurant list and its sidebar under Robolectric, with one local backend for the
 * whole class whose restaurant routes read the time from a clock that tests can replace. Most
 * tests reach the list from a menu deep link for restaurant "nowhere", and listFromDeepLink
 * follows each started activity until the list shows. A UserRepositoryImpl made inside a test sees
 * the same signed-in user as the screens, so tests set a user before the list opens or read it
 * after a sign-in. Screens opened from the sidebar are launched from the list's started intents,
 * and waitFor polls a condition while advancing the main looper.
 */
package com.telvinor.android.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.telvinor.android.R
import com.telvinor.android.repositories.leanplum.helper.LeanplumHelper
import com.telvinor.android.repositories.user.User
import com.telvinor.android.repositories.user.UserRepositoryImpl
import com.telvinor.android.common.CoroutineContextProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.renvalio.stub.BackendServer
import com.renvalio.stub.RestaurantListRoutes
import java.time.Duration
import java.time.LocalDateTime
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.allViews
import support.launchScreen
import support.texts

/** The older flow's restaurant list, reached as the app reaches it: a menu deep link with a postcode, through the splash. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp") // tall enough for the whole list
class RestaurantListActivityTest {
    /**
     * The backend is started once before the first test and stopped after the last one.
     */
    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @After
    fun resetClock() {
        // Tests that fix the clock for opening states would otherwise leave it fixed for the tests
        // after them.
        RestaurantListRoutes.now = { LocalDateTime.now() }
    }

    /** Follows the deep link's activities until the restaurant list. */
    private fun listFromDeepLink(link: String): Activity {
        // The browsable category makes the deep link arrive as a browser would send it.
        var activity = launchScreen(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE))
        // Loops until the list is the current screen; the splash and any screen between pass on
        // through their started intent.
        while (activity !is RestaurantListActivity) activity = launchScreen(shadowOf(activity).nextStartedActivity)
        return activity
    }

    @Test
    fun aPostcodeListsTheStandInsRestaurantsWithTheirOpeningStates() {
        RestaurantListRoutes.now = { LocalDateTime.of(2026, 12, 20, 23, 0) } // Sunday night
        val list = listFromDeepLink("telvinor://menu?restaurant_id=nowhere&postcode=1012LM")
        // Nachtwinkel opens at night; the others come after the closed section's header
        val shown = texts(list).filter { it in setOf("Nachtwinkel", "Pizza Roma", "Sushi Zen", "Order from 1 restaurant", "Closed for delivery") }
        assertEquals(listOf("Order from 1 restaurant", "Nachtwinkel", "Closed for delivery", "Pizza Roma"), shown.take(4))
    }

    @Test
    fun anAddressChosenInTheListsAddressSearchListsItsRestaurants() {
        RestaurantListRoutes.now = { LocalDateTime.of(2026, 12, 15, 12, 0) }
        // Starts from the splash itself rather than from a link; the address is then chosen inside
        // the list.
        var list = launchScreen(Intent(ApplicationProvider.getApplicationContext(), Splash::class.java))
        while (list !is RestaurantListActivity) list = launchScreen(shadowOf(list).nextStartedActivity)
        val address = list.findViewById<ViewGroup>(R.id.restaurant_list_address)
        // IME_ACTION_SEARCH submits the typed text as the keyboard's search key would.
        address.findViewsOf<EditText>().single().apply { setText("damrak") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The single suggestion for "damrak" must be there before it is clicked.
        waitFor { address.findViewsOf<ListView>().single().adapter?.count == 1 }
        // Clicking item 0 picks that address, and the list reloads for it, now with three
        // restaurants.
        address.findViewsOf<ListView>().single().run { performItemClick(this, 0, 0) }
        waitFor { "Pizza Roma" in texts(list) }
        val shown = texts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("Order from 3 restaurants", "Pizza Roma", "Nachtwinkel")))
    }

    /**
     * Each round sleeps about 20 ms of real time and advances the main looper by 100 ms, so
     * background replies and the main-thread work they post both get to run. After 10 seconds it
     * stops without failing, and the caller's assertions report what went wrong.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun typingInTheListsSearchNarrowsItToMatchingRestaurants() {
        val list = listFromDeepLink("telvinor://menu?restaurant_id=nowhere&postcode=1012LM")
        fun results() = list.findViewById<ViewGroup>(R.id.restaurant_list_search).findViewsOf<ListView>().single()
        list.findViewById<ViewGroup>(R.id.restaurant_list_search).findViewsOf<EditText>().single().setText("sushi")
        // Typing filters without a submit; one second of looper time lets the filter publish its
        // results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val adapter = results().adapter
        // The string form of every adapter item is compared, so the results must be exactly Sushi
        // Zen.
        assertEquals(listOf("Sushi Zen"), (0 until adapter.count).map { adapter.getItem(it).toString() })
    }

    /**
     * Every view of type T in this view's tree, in the order allViews gives.
     */
    private inline fun <reified T : View> View.findViewsOf(): List<T> = allViews().filterIsInstance<T>()

    /** Taps the button that shows [word] (as a person does). */
    private fun Activity.tapButton(word: String) = window.decorView.findViewsOf<Button>().first { it.text.toString() == word }.performClick()

    @Test
    fun theSidebarShowsTheSignedInUserAndLogsOut() {
        // Setting the user before the list opens makes the sidebar start signed in.
        val users = UserRepositoryImpl(CoroutineContextProvider())
        users.setUser(User(firstName = "Jamie", lastName = "Visser", email = "jamie@example.com", token = "token-jamie"))
        val list = listFromDeepLink("telvinor://menu?restaurant_id=nowhere&postcode=1012LM")
        val name = list.findViewById<TextView>(R.id.sidebarUserName)
        assertEquals("Jamie Visser", name.text.toString())
        list.findViewById<ViewGroup>(R.id.sidebarLogout).getChildAt(0).performClick() // the item's row takes its clicks
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Logout is checked in the repository and on the sidebar, whose name changes and whose
        // logout group hides.
        assertFalse(users.user.isLoggedIn)
        assertNotEquals("Jamie Visser", name.text.toString())
        assertEquals(View.GONE, list.findViewById<View>(R.id.sidebarLogoutGroup).visibility)
    }

    @Test
    fun theSidebarsSignInRefusesAWrongPasswordAndSignsTheUserIn() {
        val users = UserRepositoryImpl(CoroutineContextProvider())
        val list = listFromDeepLink("telvinor://menu?restaurant_id=nowhere&postcode=1012LM")
        list.tapButton("Log in")
        val login = launchScreen(shadowOf(list).nextStartedActivity)
        // Destructuring takes the first two text fields in tree order as email and password.
        val (email, password) = login.window.decorView.findViewsOf<EditText>()
        fun logIn(secret: String) {
            email.setText("jamie@example.com"); password.setText(secret)
            login.window.decorView.findViewsOf<Button>().single().performClick()
        }
        logIn("wrong")
        // Buttons and EditTexts are TextViews too, so leaving them out finds the one plain label
        // that shows the error.
        val failure = login.window.decorView.findViewsOf<TextView>().single { it !is EditText && it !is Button }
        waitFor { failure.text.isNotEmpty() }
        // After a refused password, the screen stays open and nobody is signed in.
        assertFalse(login.isFinishing || users.user.isLoggedIn)
        logIn("secret-jamie")
        waitFor { login.isFinishing }
        // RESULT_OK tells the list that sign-in succeeded, and the repository now holds the
        // signed-in user's first name.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals("Jamie", users.user.firstName)
    }

    @Test
    fun personalInfoShowsTheSignedInUserAndSavesTheirNewsletterChoice() {
        UserRepositoryImpl(CoroutineContextProvider()).setUser(User(firstName = "Jamie", lastName = "Visser", email = "jamie@example.com", phone = "0612345678", token = "token-jamie"))
        val list = listFromDeepLink("telvinor://menu?restaurant_id=nowhere&postcode=1012LM")
        // Each call taps the personal-info entry and launches the screen it starts, so the second
        // call reads freshly loaded data.
        fun open() = list.findViewById<View>(R.id.sidebarUserPersonalInfoButton).performClick().let { launchScreen(shadowOf(list).nextStartedActivity) }
        val info = open()
        val newsletter = info.window.decorView.findViewsOf<CheckBox>().single()
        // The checkbox is only read once it is enabled, that is, once the profile has loaded.
        waitFor { newsletter.isEnabled }
        assertTrue(texts(info).toString(), texts(info).containsAll(listOf("Jamie Visser", "jamie@example.com", "0612345678")))
        assertTrue(newsletter.isChecked)
        newsletter.performClick()
        // Waits until the backend records a form request whose var1 is setnewsletter, the call
        // that carries the toggle.
        waitFor { backend.calls.any { it.form()["var1"] == "setnewsletter" } }
        val again = open().window.decorView.findViewsOf<CheckBox>().single()
        waitFor { again.isEnabled }
        assertFalse(again.isChecked) // as the web service keeps it now
    }

    @Test
    fun theSidebarsCreateAccountRefusesAKnownAddressAndSignsTheNewUserIn() {
        val users = UserRepositoryImpl(CoroutineContextProvider())
        val list = listFromDeepLink("telvinor://menu?restaurant_id=nowhere&postcode=1012LM")
        list.tapButton("Create account")
        val request = shadowOf(list).nextStartedActivityForResult
        val create = launchScreen(request.intent)
        // Four text fields in tree order: first name, last name, email and password.
        val (firstName, lastName, email, password) = create.window.decorView.findViewsOf<EditText>()
        firstName.setText("Kim"); lastName.setText("Jansen"); email.setText("jamie@example.com"); password.setText("secret-kim")
        // CheckBox is a Button subclass, so it is left out to find the submit button.
        val button = create.window.decorView.findViewsOf<Button>().single { it !is CheckBox }
        button.performClick()
        val failure = create.window.decorView.findViewsOf<TextView>().single { it !is EditText && it !is Button }
        waitFor { failure.text.isNotEmpty() }
        // The error code from the backend is shown as it arrives, because the email is already in
        // use there.
        assertEquals("EMAIL_IN_USE", failure.text.toString())
        assertFalse(create.isFinishing || users.user.isLoggedIn)
        email.setText("kim@example.com")
        button.performClick()
        waitFor { create.isFinishing }
        // The result is handed back to the list by hand, after which the sidebar shows the new
        // user's name.
        shadowOf(list).receiveResult(request.intent, shadowOf(create).resultCode, shadowOf(create).resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Kim Jansen", list.findViewById<TextView>(R.id.sidebarUserName).text.toString())
    }

    @Test
    fun theSidebarsHelpWritesToSupportWhileTheChatIsOffline() {
        val list = listFromDeepLink("telvinor://menu?restaurant_id=nowhere&postcode=1012LM")
        list.findViewById<View>(R.id.sidebarHelp).performClick()
        // peek leaves the intent in place for the next line to take.
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        val started = shadowOf(list).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        // The help action opens a chooser that wraps a mailto intent.
        assertEquals("mailto", started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data?.scheme)
    }

    @Test
    fun theInboxBringsTheUsersMessagesNewestFirstAndReadingOneLowersTheUnreadCount() {
        val jamie = User(firstName = "Jamie", lastName = "Visser", email = "jamie@example.com", token = "token-jamie")
        UserRepositoryImpl(CoroutineContextProvider()).setUser(jamie)
        // LeanplumHelper gets the same user, and the inbox and its unread count come from that
        // user.
        LeanplumHelper().setUser(jamie)
        val list = listFromDeepLink("telvinor://menu?restaurant_id=nowhere&postcode=1012LM")
        val unread = list.findViewById<com.telvinor.android.ui.widget.sidebar.SidebarItem>(R.id.sidebarInbox).accessoryView as TextView
        // The unread count arrives after loading, so it is waited for before it is checked.
        waitFor { unread.text.toString() == "2" }
        assertEquals("2", unread.text.toString())
        list.findViewById<ViewGroup>(R.id.sidebarInbox).getChildAt(0).performClick()
        val inbox = launchScreen(shadowOf(list).nextStartedActivity)
        val messages = inbox.window.decorView.findViewsOf<ListView>().single()
        // The adapter's items are compared in order, so the newest message must come first.
        assertEquals(listOf("Sushi Zen now delivers to you", "Free delivery this weekend", "Welcome to Just Order"), (0 until messages.adapter.count).map { messages.adapter.getItem(it) })
        // Opening the first message marks it read, which takes the count from 2 to 1.
        messages.performItemClick(messages, 0, 0)
        waitFor { unread.text.toString() == "1" }
        assertTrue(texts(inbox).toString(), "Try their salmon rolls tonight." in texts(inbox))
        assertEquals("1", unread.text.toString()) // the message opened is read
        LeanplumHelper().setUserId("")
    }

    @Test
    fun anAppLinkWithAReferrerReachesTheOpenList() {
        val list = listFromDeepLink("telvinor://menu?restaurant_id=nowhere&postcode=1012LM")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://justorder.example/")).putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://com.example.mail"))
        // The link goes through the instrumentation as a new intent to the running list, and the
        // check is that the list takes it as its current intent.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(list, link)
        assertEquals(link, list.intent)
    }
}
