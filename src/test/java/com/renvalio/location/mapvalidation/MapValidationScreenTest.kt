/*
 * Opens the pin confirmation screen from the intent MapValidationDestination builds, confirms the
 * pin through the Compose semantics tree, and checks the result the screen hands back. The tree is
 * read without a Compose test rule. nodes finds each ViewRootForTest under the window's decor
 * view, and all flattens each root's unmerged semantics tree, so any node can be searched by its
 * text. The result carries the params' coordinates, the address and the given provider, with the
 * method reported as MAP_PIN although the params name forward geocoding.
 */
package com.renvalio.location.mapvalidation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.IntentCompat
import androidx.test.core.app.ApplicationProvider
import com.renvalio.dispatcher.model.ConsumerAddress
import com.renvalio.location.api.model.domain.DeliveryAddressGeolocation
import com.renvalio.navigation.destinations.location.MapValidationDestination
import geolocation.GeolocationMethod
import geolocation.Provider
import mappers.toRepositoryAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import validationui.EXTRA_DELIVERY_ADDRESS_GEOLOCATION

/** The pin confirmation screen, opened by the destination the address form opens it with. */
@RunWith(RobolectricTestRunner::class)
class MapValidationScreenTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test fun `the address's pin is confirmed and handed back with the address`() {
        val address = ConsumerAddress(null, "Home", "22 Baker Street", null, "London", "NW1 6XE", null).toRepositoryAddress()
        val intent = MapValidationDestination(MapValidationDestination.MapParams(address, 51.5237, -0.1585, true, "FORWARD_GEOCODING", "GOOGLE"))
            .createIntent(app, "justorder")
        // The destination's intent has to resolve to MapValidationActivity on its own; setClass
        // below only makes the launch explicit after that check.
        assertEquals(MapValidationActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)

        val screen = Robolectric.buildActivity(MapValidationActivity::class.java, intent.setClass(app, MapValidationActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = nodes(screen).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Coordinates are shown to five decimals, so 51.5237 appears as 51.52370; if either text
        // is missing, check reports every text it found.
        check("22 Baker Street, NW1 6XE, London" in texts && "51.52370, -0.15850" in texts) { texts }
        // The text node itself may not be clickable, so the nearest ancestor with an OnClick
        // action is clicked.
        nodes(screen).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Confirm pin" } }
            .let { generateSequence(it) { n -> n.parent }.first { n -> SemanticsActions.OnClick in n.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val geolocation = IntentCompat.getParcelableExtra(shadowOf(screen).resultIntent, EXTRA_DELIVERY_ADDRESS_GEOLOCATION, DeliveryAddressGeolocation::class.java)!!
        assertEquals(listOf(51.5237, -0.1585), listOf(geolocation.location.latitude, geolocation.location.longitude))
        assertEquals(GeolocationMethod.MAP_PIN to Provider.GOOGLE, geolocation.geolocationMethod to geolocation.provider)
        assertEquals("22 Baker Street", geolocation.pinnedConsumerAddress!!.address.line1)
    }

    private fun nodes(activity: Activity): List<SemanticsNode> = roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Recurses through view groups and stops at each ViewRootForTest, so several compose roots in
     * one window are all found.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
