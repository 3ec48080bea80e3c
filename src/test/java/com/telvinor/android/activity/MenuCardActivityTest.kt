/*
 * Drives the menu screen end to end under Robolectric, against a local backend that the companion
 * starts once for the whole class and stops afterwards. Each test reaches the menu through
 * openMenu, which hands a deep link to follow. follow builds each activity, idles the main looper
 * and chases the next started intent until the wanted screen appears. click and withText find
 * views by the leading part of their text, so tests act on what a user reads rather than on view
 * ids. The basket tests then check the rows, the stored product list and the totals that the
 * basket screen shows.
 */
package com.telvinor.android.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.renvalio.stub.BackendServer
import com.telvinor.android.R
import com.telvinor.android.activity.basket.BasketActivity
import com.telvinor.android.activity.basket.note.NoteActivity
import com.telvinor.android.ui.widget.SearchableToolbar
import com.telvinor.android.ui.widget.TakeawayBasketProductView
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.allViews
import support.setOpeningTimes
import support.texts
import support.waitUntil

/** The menu as the program reaches it: menu link → splash → restaurant list → menu card, then its basket. */
@RunWith(RobolectricTestRunner::class)
class MenuCardActivityTest {
    /**
     * Holds the backend and the navigation helpers that every test uses; every test sets the
     * opening times itself, directly or through basketOfMargheritaAndSalami, before it opens the
     * menu.
     */
    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // start returns the server, so the field holds the running instance for all tests in
            // the class.
            backend = BackendServer().start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()

        /** Launches [intent], and each screen that the one before starts, until [target] shows. */
        fun <T : Activity> follow(intent: Intent, target: Class<T>): T {
            var next = intent
            while (true) {
                // An intent without an explicit component, such as the first deep link, is
                // resolved through the package manager to the activity that handles it; the !!
                // makes an unresolvable intent fail the test at once.
                val name = next.component?.className
                    ?: RuntimeEnvironment.getApplication().packageManager.resolveActivity(next, 0)!!.activityInfo.name
                @Suppress("UNCHECKED_CAST")
                val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, next).setup().get()
                // Two seconds of simulated main-looper time let delays and posted tasks run before
                // the screen is checked or its started intent is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                // Checked after idling, so the target comes back already settled; a target never
                // has to start anything itself.
                if (target.isInstance(activity)) return target.cast(activity)!!
                var started: Intent? = null
                // A screen that starts its successor only after background work may have started
                // nothing yet, so this polls until an intent appears.
                waitUntil { started = shadowOf(activity).nextStartedActivity; started != null }
                next = started!!
            }
        }

        /**
         * follow goes through whatever screens come between the link and the menu; waiting for a
         * known product makes sure the menu has loaded before a test clicks on it.
         */
        fun openMenu(): MenuCardActivity = follow(
            Intent(Intent.ACTION_VIEW, Uri.parse("telvinor://menu?restaurant_id=pizza-roma&postcode=1012LM")),
            MenuCardActivity::class.java,
        ).also { menu -> waitUntil { "Margherita" in texts(menu) } }

        /**
         * Depth-first search that checks this view before its children, and the children in index
         * order. It returns the first TextView whose text starts with the given text, so a short
         * word such as "Medium" or "€" matches a longer label. It returns null when nothing
         * matches.
         */
        fun View.withText(text: String): View? = when {
            this is TextView && this.text.toString().startsWith(text) -> this
            this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
            else -> null
        }

        fun Activity.click(text: String) {
            // Waits until the text is on screen so the click never lands before the view exists,
            // then idles one second so the next step sees the click's effects.
            waitUntil { window.decorView.withText(text) != null }
            window.decorView.withText(text)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    @Test
    fun aProductWithAChoiceReachesTheBasketWithItsTotal() {
        backend.setOpeningTimes(true)
        val menu = openMenu()
        // the header shows the rating the restaurant list gave Pizza Roma
        assertEquals(4.5f, menu.findViewById<RatingBar>(R.id.menuHeaderRestaurantRatingBar).rating, 0f)
        // Tapping the product shows its options; the checkbox is ticked directly, and choosing
        // Medium then adds the product, which the basket count of 1 confirms.
        menu.click("Margherita")
        (menu.window.decorView.withText("Olives") as CheckBox).isChecked = true
        menu.click("Medium")
        waitUntil { menu.findViewById<TextView>(R.id.menuBasketQuantity).text == "1" }
        menu.findViewById<View>(R.id.menuBasketButton).performClick()
        // The menu only starts the basket screen, so the started intent is read and its class
        // checked before follow launches it.
        val started = shadowOf(menu).nextStartedActivity
        assertEquals(BasketActivity::class.java.name, started.component?.className)
        val basket = follow(started, BasketActivity::class.java)
        // 9.50 Medium + 0.75 olives; the total adds the bag (0.25); no delivery cost below the minimum (15.00)
        waitUntil { texts(basket).any { "10,25" in it } }
        val shown = texts(basket)
        // Each word only has to appear inside some shown text; the whole list goes into the
        // failure message.
        assertTrue(shown.toString(), listOf("Margherita", "Olives", "Subtotal").all { word -> shown.any { word in it } })
        // The call-to-action button shows the grand total: the 10,25 subtotal plus the 0,25 bag is
        // 10,50.
        assertTrue(shown.toString(), basket.findViewById<TextView>(R.id.basketCta).text.contains("10,50"))
    }

    /** Margherita Medium and Salami (one size) put in the basket from the menu, and the basket opened. */
    private fun basketOfMargheritaAndSalami(): BasketActivity {
        backend.setOpeningTimes(true)
        val menu = openMenu()
        menu.click("Margherita")
        menu.click("Medium")
        menu.click("Salami")
        // The Salami has no size to choose, so tapping its price adds it; a count of 2 then
        // confirms that both lines are in the basket.
        menu.click("€")
        waitUntil { menu.findViewById<TextView>(R.id.menuBasketQuantity).text == "2" }
        menu.findViewById<View>(R.id.menuBasketButton).performClick()
        // The started intent goes straight to follow, which builds the basket screen and waits as
        // it does for any other screen.
        return follow(shadowOf(menu).nextStartedActivity, BasketActivity::class.java)
    }

    /**
     * Finds the basket row whose subtree shows a text starting with name, or null once that row is
     * gone; the removal checks rely on that null.
     */
    private fun Activity.basketRow(name: String): TakeawayBasketProductView? =
        window.decorView.allViews().filterIsInstance<TakeawayBasketProductView>().firstOrNull { it.withText(name) != null }

    @Test
    fun theBasketsSteppersChangeEitherLineAndTheLastOfAOneSizeProductRemovesIt() {
        val basket = basketOfMargheritaAndSalami()
        waitUntil { basket.basketRow("Salami") != null }
        // Each tap idles a second so the stepper's change reaches the views and the stored basket
        // before the next tap.
        fun tap(name: String, button: String) {
            basket.basketRow(name)!!.withText(button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // The first text in a row is its quantity label, such as "2×"; a missing row gives null in
        // its place.
        fun quantities() = listOf("Margherita", "Salami").map { basket.basketRow(it)?.let { row -> texts(row).first() } }
        // The stored basket holds one entry per unit, so two Margheritas appear twice.
        fun stored() = basket.basketRepository.getBasket("pizza-roma")!!.productList.map { it.name }
        fun total() = basket.findViewById<TextView>(R.id.basketCta).text.toString()
        tap("Margherita", "+")
        tap("Salami", "+")
        waitUntil { quantities() == listOf("2×", "2×") }
        assertEquals(listOf("Margherita", "Margherita", "Salami", "Salami"), stored())
        assertTrue(total(), "43,75" in total()) // 2 × 9.50 + 2 × 11.00, delivery 2.50, bag 0.25
        tap("Margherita", "−")
        tap("Salami", "−")
        waitUntil { quantities() == listOf("1×", "1×") }
        // The Salami is at quantity 1 and has no size to fall back to, so one more minus removes
        // its row altogether.
        tap("Salami", "−")
        waitUntil { quantities() == listOf("1×", null) }
        assertEquals(listOf("Margherita"), stored())
        assertTrue(total(), "9,75" in total()) // 9.50 and the bag, below the minimum
    }

    @Test
    fun theBasketOpenedAgainForAnotherRestaurantShowsThatRestaurantsBasket() {
        backend.setOpeningTimes(true)
        val menu = openMenu()
        menu.click("Salami")
        menu.click("€")
        waitUntil { menu.findViewById<TextView>(R.id.menuBasketQuantity).text == "1" }
        menu.findViewById<View>(R.id.menuBasketButton).performClick()
        // Built directly rather than through follow, so the controller stays at hand for newIntent
        // below.
        val controller = Robolectric.buildActivity(BasketActivity::class.java, shadowOf(menu).nextStartedActivity).setup()
        val basket = controller.get()
        waitUntil { basket.basketRow("Salami") != null }
        // Delivers a basket intent for another restaurant to the same activity; the Salami row of
        // the first restaurant has to disappear from the screen.
        controller.newIntent(BasketActivity.starterIntent(basket, "sushi-zen", "", false, false))
        waitUntil { basket.basketRow("Salami") == null }
        // Switching restaurants leaves the first restaurant's stored basket as it was.
        assertEquals(listOf("Salami"), basket.basketRepository.getBasket("pizza-roma")!!.productList.map { it.name })
    }

    @Test
    fun aNoteTypedForABasketLineIsKeptOnIt() {
        val basket = basketOfMargheritaAndSalami()
        waitUntil { basket.basketRow("Salami") != null }
        basket.basketRow("Salami")!!.withText("Add note")!!.performClick()
        // The note screen is started for a result, so the request is kept to hand the result back
        // later.
        val request = shadowOf(basket).nextStartedActivityForResult
        val note = follow(request.intent, NoteActivity::class.java)
        note.findViewById<EditText>(R.id.noteText).setText("Well done, please")
        note.findViewById<View>(R.id.noteSave).performClick()
        // Robolectric does not carry the note screen's result back by itself, so the test passes
        // the result code and data to the basket.
        shadowOf(basket).receiveResult(request.intent, shadowOf(note).resultCode, shadowOf(note).resultIntent)
        waitUntil { basket.basketRow("Salami")?.let { "Well done, please" in texts(it) } == true }
        // Only the Salami, second in the stored list, gets the remark; the Margherita keeps null.
        assertEquals(listOf(null, "Well done, please"), basket.basketRepository.getBasket("pizza-roma")!!.productList.map { it.remark })
    }

    @Test
    fun menuSearchFindsAProduct() {
        backend.setOpeningTimes(true)
        val menu = openMenu()
        menu.findViewById<View>(R.id.searchButton).performClick()
        // Idling lets the toolbar finish opening before the query is set.
        shadowOf(Looper.getMainLooper()).idle()
        menu.findViewById<SearchableToolbar>(R.id.searchableToolbar).setSearchQuery("marg")
        val list = menu.findViewById<ViewGroup>(R.id.searchList)
        // A single result row for "marg" means the Salami no longer matches.
        waitUntil { list.childCount == 1 }
        val shown = texts(menu)
        assertTrue(shown.toString(), "Margherita" in shown && "Salami" !in shown)
    }

    @Test
    fun aClosedRestaurantsMenuRefusesTheProduct() {
        backend.setOpeningTimes(false)
        val menu = openMenu()
        // With the restaurant closed, the menu still loads, but adding a product shows a dialog
        // instead.
        menu.click("Salami")
        menu.click("€")
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == "Pizza Roma is closed at the moment. Please try again later." }
        // The basket button stays hidden because nothing reached the basket.
        assertEquals(View.GONE, menu.findViewById<View>(R.id.menuBasketButton).visibility)
    }
}
