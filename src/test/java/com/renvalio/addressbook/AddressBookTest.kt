/*
 * Drives the address book screen and the address form under Robolectric and checks both what they
 * show and what lands in the BackendServer's JSON data. Each test builds activities from intents
 * the way the app starts them, types into fields, clicks, and then polls with waitFor, which pumps
 * the main looper until a condition holds or ten seconds pass. The server's data tree is read
 * directly through savedStreets and addressOf, and one test adds an address to it before opening
 * the form. JUnit makes a new instance per test, so each test starts its own server and ends with
 * a cleared account store.
 */
package com.renvalio.addressbook

import addressbook.R
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.renvalio.addressbook.ui.address.ui.activity.AddressActivity
import com.renvalio.addressbook.ui.addressbook.activity.AddressBookActivity
import com.renvalio.di.AppComponent
import com.renvalio.navigation.destinations.addressbook.AddressDestination
import com.renvalio.stub.BackendServer
import com.renvalio.widgets.JetDialog
import dagger.hilt.EntryPoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The address book and the address form, opened as the app opens them, against the stand-in's saved addresses. */
@RunWith(RobolectricTestRunner::class)
class AddressBookTest {
    /**
     * Started as the field is initialised, so every test method gets its own running server, which
     * stop() shuts down again.
     */
    private val server = BackendServer().start()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Taken from the app's Hilt AppComponent entry point and cleared after each test.
     */
    private val store = EntryPoints.get(app, AppComponent::class.java).accountStore()

    /**
     * Runs after every test: clears the account store first, then stops this test's server.
     */
    @After fun stop() {
        store.clear()
        server.stop()
    }

    /**
     * Reads line1 of each entry in checkout.consumer.addresses from the server's live JSON, in
     * array order, so the result reflects saves and deletes the screens have already made.
     */
    private fun savedStreets() = server.data.getAsJsonObject("checkout").getAsJsonObject("consumer")
        .getAsJsonArray("addresses").map { it.asJsonObject["line1"].asString }

    /**
     * The VIEW intent carries the global address book deep link, and setClass makes Robolectric
     * build AddressBookActivity directly; setup() takes it through create, start and resume before
     * returning.
     */
    private fun openAddressBook(): Activity = Robolectric.buildActivity(
        AddressBookActivity::class.java,
        Intent(Intent.ACTION_VIEW, Uri.parse("justorder://global-addressbook")).setClass(app, AddressBookActivity::class.java),
    ).setup().get()

    /** The address form the address book (or [destination]) opens, as the navigator starts it. */
    private fun openForm(intent: Intent): FragmentActivity =
        Robolectric.buildActivity(AddressActivity::class.java, Intent(intent).setClass(app, AddressActivity::class.java)).setup().get()

    /**
     * Sets the text directly with no key events, so validation only runs when save is clicked.
     */
    private fun FragmentActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * performClick runs the listener at once; any work it posts still needs the main looper idled.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    @Test fun `the address book lists the consumer's saved addresses`() {
        val book = openAddressBook()
        // The list fills only after the addresses load, so the test waits for the formatted entry
        // "street, postcode city" before asserting.
        waitFor { "22 Baker Street, NW1 6XE London" in texts(book.window.decorView) }
        assertEquals("Address book", (book as AddressBookActivity).supportActionBar!!.title)
        assertTrue("Home · Default" in texts(book.window.decorView))
    }

    @Test fun `a new address is added and listed`() {
        val book = openAddressBook()
        waitFor { "Home · Default" in texts(book.window.decorView) }
        // The new-address button starts the form for a result; the test takes that intent from the
        // shadow instead of letting it launch.
        book.click(R.id.address_book_new_address)
        val started = shadowOf(book).nextStartedActivityForResult
        assertEquals("justorder://global-address", started.intent.dataString)

        // The form is built from a copy of the same intent, so it sees exactly the data the book
        // sent.
        val form = openForm(started.intent)
        form.type(R.id.address_name, "Work")
        form.type(R.id.address_line1, "10 Downing Street")
        form.type(R.id.address_city, "London")
        form.type(R.id.address_zip_code, "SW1A 2AA")
        form.click(R.id.address_save)
        // Finishing is the sign that the save round trip ended; the result code and the server's
        // list are checked only after it.
        waitFor { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertTrue("10 Downing Street" in savedStreets())

        // Hands the form's result back to the book as though the started activity had returned,
        // after which the book lists the new address.
        shadowOf(book).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(form).resultIntent)
        waitFor { "10 Downing Street, SW1A 2AA London" in texts(book.window.decorView) }
    }

    @Test fun `an address with an empty street or a bad postcode is not saved`() {
        // Opened with no saved address, so the form is in add mode.
        val form = openForm(AddressDestination().createIntent(app, "justorder"))
        form.type(R.id.address_city, "London")
        form.type(R.id.address_zip_code, "!")
        form.click(R.id.address_save)
        // One idle is enough here, since both field errors are set without a server call.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Street and number is required", form.findViewById<EditText>(R.id.address_line1).error.toString())
        assertEquals("Enter a valid postcode", form.findViewById<EditText>(R.id.address_zip_code).error.toString())
        assertEquals(false, form.isFinishing)
        // The server still holds only its single original address.
        assertEquals(listOf("22 Baker Street"), savedStreets())
    }

    @Test fun `an edited address is saved and answered as an update`() {
        val saved = addressOf(server.data.getAsJsonObject("checkout").getAsJsonObject("consumer").getAsJsonArray("addresses")[0].asJsonObject)
        val form = openForm(AddressDestination(address = saved).createIntent(app, "justorder"))
        // Waits for the same readiness cue confirmDelete uses before changing the street.
        waitFor { form.findViewById<Button>(R.id.address_delete).visibility == View.VISIBLE }
        form.type(R.id.address_line1, "23 Baker Street")
        form.click(R.id.address_save)
        waitFor { form.isFinishing }
        // The form answers an edit with Action.UPDATE under this extra key, not with a new
        // address.
        assertEquals(AddressDestination.Action.UPDATE, shadowOf(form).resultIntent.getSerializableExtra("com.renvalio.app.IntentCreator.EXTRA_ADDRESS_ACTION"))
        assertEquals(listOf("23 Baker Street"), savedStreets())
    }

    @Test fun `a saved address is deleted, the default address is kept`() {
        // Appends to the server's array a deep copy of its first address with id 2, another street
        // and isDefault false, and the run block returns that new last element.
        val added = addressOf(server.data.getAsJsonObject("checkout").getAsJsonObject("consumer").getAsJsonArray("addresses").run {
            add(deepCopy()[0].asJsonObject.apply { addProperty("addressId", 2); addProperty("line1", "1 High Street"); addProperty("isDefault", false) })
            last().asJsonObject
        })
        // The first entry keeps its default flag, so deleting it is the refused case.
        val default = addressOf(server.data.getAsJsonObject("checkout").getAsJsonObject("consumer").getAsJsonArray("addresses")[0].asJsonObject)

        val defaultForm = openForm(AddressDestination(address = default).createIntent(app, "justorder"))
        confirmDelete(defaultForm)
        // A refused delete shows the error text and leaves the form open.
        waitFor { defaultForm.findViewById<TextView>(R.id.address_error).visibility == View.VISIBLE }
        assertEquals("Your default address can’t be deleted. Make another address the default first",
            defaultForm.findViewById<TextView>(R.id.address_error).text.toString())
        assertEquals(false, defaultForm.isFinishing)

        val form = openForm(AddressDestination(address = added).createIntent(app, "justorder"))
        confirmDelete(form)
        waitFor { form.isFinishing }
        // The non-default address is deleted and answered with Action.DELETE, leaving only the
        // default one on the server.
        assertEquals(AddressDestination.Action.DELETE, shadowOf(form).resultIntent.getSerializableExtra("com.renvalio.app.IntentCreator.EXTRA_ADDRESS_ACTION"))
        assertEquals(listOf("22 Baker Street"), savedStreets())
    }

    /**
     * Maps the five JSON fields into an AddressDestination.Address; a missing key makes the Gson
     * access fail.
     */
    private fun addressOf(json: com.google.gson.JsonObject) = AddressDestination.Address(
        addressId = json["addressId"].asLong, addressName = json["addressName"].asString, line1 = json["line1"].asString,
        city = json["city"].asString, zipCode = json["zipCode"].asString,
    )

    /** Taps delete once the saved address is read back, then the dialog's delete button. */
    private fun confirmDelete(form: FragmentActivity) {
        waitFor { form.findViewById<Button>(R.id.address_delete).visibility == View.VISIBLE }
        form.click(R.id.address_delete)
        shadowOf(Looper.getMainLooper()).idle()
        // The delete dialog lives in the nav host's child fragment manager, so it is looked up
        // there by its tag.
        val host = form.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        (host.childFragmentManager.findFragmentByTag("TAG_DELETE_DIALOG") as JetDialog).onPrimaryClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls done, idling the main looper and sleeping 10 ms between checks so work on other
     * threads can post back; it throws "timed out" once ten seconds have passed.
     */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Collects the text of visible non-edit TextViews depth first; a hidden view hides its whole
     * subtree, so a GONE row with VISIBLE children yields nothing, and EditTexts are skipped so
     * typed input never matches a listed entry.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view !is EditText -> listOf(view.text.toString())
        else -> emptyList()
    }
}
