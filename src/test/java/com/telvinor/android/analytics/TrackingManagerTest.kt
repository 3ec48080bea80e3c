/*
 * Wires the real TrackingManager to real tracker implementations, which record into the Adjust,
 * TagManager, Firebase and Leanplum objects. The recorded events in each are cleared when the test
 * object is created. The Facebook tracker only notes transactions. Repositories the manager must
 * not use are interface proxies that throw on any call, so reading the country, the user or client
 * ids fails the test. One SelectedLocationLocalDataSource backs both the location repository and
 * TrackingAddressRepository, so a location set through one is read by the other. The tests check
 * that one add-to-cart reaches every solution with the same mapped values.
 */
package com.telvinor.android.analytics

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.adjust.sdk.Adjust
import com.google.android.gms.tagmanager.TagManager
import com.telvinor.android.analytics.google.tagmanager.GTMContainer
import com.telvinor.android.analytics.google.tagmanager.GTMContainerServiceImpl
import com.leanplum.Leanplum
import com.telvinor.android.analytics.adjust.AdjustTrackerImpl
import com.telvinor.android.analytics.facebook.FacebookTracker
import com.telvinor.android.analytics.google.FirebaseTrackerImpl
import com.telvinor.android.analytics.google.GoogleTrackerImpl
import com.telvinor.android.analytics.leanplum.LeanplumTrackerImpl
import com.telvinor.android.analytics.params.converter.AdjustAnalyticsMapper
import com.telvinor.android.analytics.params.converter.GoogleAnalyticsMapper
import com.telvinor.android.analytics.params.converter.LeanplumAnalyticsMapper
import com.telvinor.android.analytics.params.converter.FirebaseAnalyticsMapper
import com.telvinor.android.domain.analytics.model.ScreenEnum
import com.telvinor.android.domain.config.model.SelectedLocation
import com.telvinor.android.repositories.config.country.CountryRepository
import com.telvinor.android.repositories.prefilladdress.datasource.PrefillAddressLocalDataSource
import com.telvinor.android.repositories.selectedlocation.datasource.SelectedLocationLocalDataSource
import com.telvinor.android.repositories.selectedlocation.repository.SelectedLocationRepositoryImpl
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration
import com.telvinor.android.repositories.tracking.address.TrackingAddressRepository
import com.telvinor.android.repositories.tracking.restaurant.TrackingRestaurant
import com.telvinor.android.repositories.tracking.restaurant.TrackingRestaurantMemoryDataSource
import com.telvinor.android.repositories.tracking.restaurant.TrackingRestaurantRepository
import com.telvinor.android.repositories.user.ClientIdsRepository
import com.telvinor.android.repositories.user.UserRepository
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.Currency
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackingManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val firebase = FirebaseAnalytics.getInstance(context).apply { events.clear() }
    private val others = mutableListOf<String>()
    /**
     * Adjust, TagManager and Leanplum keep their recorded events between tests, so each is cleared
     * here.
     */
    private val adjust = Adjust.getDefaultInstance().apply { events.clear() }
    private val tagManager = TagManager.getInstance(context).apply { dataLayer.pushed.clear() }
    init { Leanplum.trackedEvents.clear() }
    /**
     * Shared on purpose: the location set in the add-to-cart test is read back through
     * TrackingAddressRepository.
     */
    private val locationSource = SelectedLocationLocalDataSource()
    private val location = SelectedLocationRepositoryImpl(locationSource)
    private val restaurants = TrackingRestaurantRepository(TrackingRestaurantMemoryDataSource())
    private val config = TakeawayConfiguration(false, true, "app", "9.1", "35", "nl", "", "", "", "", "", "", "", 0L)

    /**
     * Builds a java.lang.reflect.Proxy implementing T whose handler throws IllegalStateException
     * naming the called method. toString, equals and hashCode go through the handler too, so even
     * logging or comparing the object fails. reified is needed to reach T::class.java at runtime.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("${m.name} not expected") } as T

    /**
     * newInstance takes the manager's dependencies by position, so this argument list must follow
     * the constructor's parameter order.
     */
    private val tracking = TrackingManagerImpl_Factory.newInstance(
        AnalyticsProxy(
            AdjustTrackerImpl(context, adjust, AdjustAnalyticsMapper()),
            GoogleTrackerImpl(context, GTMContainerServiceImpl(tagManager, GTMContainer(context)), GoogleAnalyticsMapper()),
            FirebaseTrackerImpl(context, firebase, FirebaseAnalyticsMapper()),
            LeanplumTrackerImpl(context, LeanplumAnalyticsMapper())
        ),
        object : FacebookTracker {
            override fun trackRestaurantListPage(analyticsEvent: AnalyticsEventTitle) = Unit
            override fun trackMenuPage(analyticsEvent: AnalyticsEventTitle, restaurantId: String) = Unit
            override fun trackCheckoutPage(analyticsEvent: AnalyticsEventTitle, restaurantId: String) = Unit
            // Only transactions leave a trace; the three page calls are no-ops.
            override fun trackTransaction(amount: BigDecimal, currency: Currency, restaurantId: String) { others += "facebook $amount $restaurantId" }
        },
        config, unused<CountryRepository>(), unused<UserRepository>(), unused<ClientIdsRepository>(),
        TrackingAddressRepository(PrefillAddressLocalDataSource(), locationSource), restaurants, AnalyticsTitleManagerImpl()
    )

    @Test
    fun `the search screen is sent to Firebase as a screen view under its name`() {
        // The screen goes to Firebase as a screen_view whose screen name is "dish search".
        tracking.trackScreenName(ScreenEnum.DISH_SEARCH)

        val (name, bundle) = firebase.events.single()
        assertEquals(FirebaseAnalytics.Event.SCREEN_VIEW, name)
        assertEquals("dish search", bundle!!.getString(FirebaseAnalytics.Param.SCREEN_NAME))
    }

    @Test
    fun `an add to cart carries device, location and the opened restaurant and goes to every solution`() {
        location.setSelectedLocation(SelectedLocation.Postcode("1011", 52.3, 4.9, postcode = "1011 AB"))
        // The restaurant is stored under "r1", the id passed to trackAddToCart below, so the
        // manager can add its name to the event.
        restaurants.setTrackingRestaurant(TrackingRestaurant("r1", "Pizza Roma", "Italian", "4.5", "120", "OPEN", "logo", 2, 30, 20, "15"))

        // The asserts below show how the arguments are mapped. action_value joins id, product,
        // name, price, quantity and the flag with "|", giving "r1|p9|Margherita|8.50|2|false". The
        // BigDecimal price keeps its trailing zero there, while the string "17.00" arrives as the
        // double 17.0 under "value".
        tracking.trackAddToCart(AnalyticsEventTitle.ADD_TO_CART, "r1", "p9", "Margherita", BigDecimal("8.50"), 2, "Pizza", "17.00", 2, false)

        val (name, bundle) = firebase.events.single()
        assertEquals(context.getString(AnalyticsEventTitle.ADD_TO_CART.firebase), name)
        assertEquals("tablet", bundle!!.getString("device_type"))
        assertEquals("1011 AB", bundle.getString("zip_code"))
        assertEquals("52.3", bundle.getString("latitude"))
        assertEquals("Pizza Roma", bundle.getString("restaurant_name"))
        assertEquals("Pizza", bundle.getString("category"))
        assertEquals("r1|p9|Margherita|8.50|2|false", bundle.getString("action_value"))
        assertEquals(17.0, bundle.getDouble("value"), 0.0)
        // The Adjust event token is the same resolved title Firebase used as the event name.
        assertEquals(name, adjust.events.single().eventToken)
        assertEquals("Pizza Roma", adjust.events.single().partnerParameters[AdjustAnalyticsMapper.RESTAURANT_NAME])
        // The data layer receives the Firebase bundle flattened into a map, plus an "event" key
        // that holds the event name.
        assertEquals(mapOf("event" to name) + bundle.keySet().associateWith { bundle.get(it) }, tagManager.dataLayer.pushed.single())
        // Leanplum gets its params map as the second element of the recorded pair.
        assertEquals("1011 AB", Leanplum.trackedEvents.single().second!!["zip_code"])
    }

    @Test
    fun `a pickup order is tracked under the tablet or the phone title`() {
        // The phone title comes first and the tablet title second. The tablet one is expected
        // here, matching the "tablet" device_type in the test above.
        tracking.trackPickupOrder(AnalyticsEventTitle.PICKUP_ORDER_PHONE, AnalyticsEventTitle.PICKUP_ORDER_TABLET)

        assertEquals(context.getString(AnalyticsEventTitle.PICKUP_ORDER_TABLET.firebase), firebase.events.single().first)
    }
}
