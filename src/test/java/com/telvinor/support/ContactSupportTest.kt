/*
 * Runs ContactSupportFragment in a Robolectric activity and checks which activity a support tap
 * starts. Its view model is built from real use cases with a fixed Dutch country configuration.
 * The static chat account decides the path: offline leads to a mail chooser, and an online
 * department opens the chat screen. Every TrackingManager call is recorded so each test can check
 * the one event it produced. The account is reset to offline after each test because it is shared
 * static state.
 */
package com.telvinor.support

import com.telvinor.android.FakeConfigRepository
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.analytics.AnalyticsClickedSupportLink
import com.telvinor.android.analytics.AnalyticsTitleManagerImpl
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.core.checkout.form.personaldetails.mapper.PersonalDetailsMapper
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetPersonalDetails
import com.telvinor.android.core.support.ZendeskCredentialsDomainModel
import com.telvinor.android.core.support.usecase.GetZendeskCredentials
import com.telvinor.android.optimizely.feature.Feature
import com.telvinor.android.optimizely.feature.FeatureManager
import com.telvinor.android.optimizely.feature.FeatureResult
import com.telvinor.android.optimizely.feature.ZendeskChat
import com.telvinor.android.repositories.checkout.personaldetails.datasource.PersonalDetailsLocalDataSource
import com.telvinor.android.repositories.checkout.personaldetails.repository.PersonalDetailsRepository
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.sharedprefs.Prefs
import com.telvinor.android.repositories.user.UserRepositoryImpl
import com.telvinor.support.mapper.CustomerSupportUiMapper
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import zendesk.chat.Account
import zendesk.chat.AccountStatus
import zendesk.chat.Chat
import zendesk.chat.Department
import zendesk.chat.DepartmentStatus
import zendesk.messaging.MessagingActivity

@RunWith(RobolectricTestRunner::class)
class ContactSupportTest {
    /**
     * Each entry is the method name followed by the call's arguments, so index 4 is the fourth
     * argument, which the tests expect to name the contact channel.
     */
    private val tracked = mutableListOf<List<Any?>>()

    /**
     * This subclass gets its view model factory through inject and turns the loading callbacks
     * into no-ops.
     */
    class Host : ContactSupportFragment() {
        lateinit var factory: ViewModelProvider.Factory
        // startSupport sets factory before the fragment is committed.
        override fun inject() { viewModelFactory = factory }
        override fun onLoadingStarted() = Unit
        override fun onLoadingFinished() = Unit
    }

    private fun viewModel(): ContactSupportViewModel {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Both are initialised statically with the application before the use cases and view model
        // run.
        Prefs.init(app); TextProvider.init(app)
        // The NL language and a country with a support address fix the recipient expected in the
        // mailto URI.
        val config = FakeConfigRepository(Language.NL) { Country("nl", customerSupportEmail = "help@example.nl") }
        // Flags return their default value, except the ZendeskChat variable for nl. That variable
        // returns credentials whose last field, orders, matches the department name used in the
        // online test.
        val flags = object : FeatureManager {
            override fun <T> get(param: Feature<T>, defaultValue: Boolean) = FeatureResult(defaultValue)
            @Suppress("UNCHECKED_CAST")
            override fun <T, V : Any> getVariable(param: Feature<T>, defaultValue: V) =
                FeatureResult((if (param == ZendeskChat("nl")) ZendeskCredentialsDomainModel("key", "app", "orders") else defaultValue) as V)
        }
        val personalDetails = GetPersonalDetails(
            PersonalDetailsRepository(PersonalDetailsLocalDataSource()), PersonalDetailsMapper(), UserRepositoryImpl(CoroutineContextProvider())
        )
        return ContactSupportViewModel(config, CoroutineContextProvider(), GetZendeskCredentials(config, flags), personalDetails, CustomerSupportUiMapper()).apply {
            analyticsTitleManager = AnalyticsTitleManagerImpl()
            // The handler records the call and returns null. args is null for methods without
            // parameters, which is why orEmpty is used.
            trackingManager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackingManager::class.java)) { _, method, args ->
                tracked += listOf(method.name) + args.orEmpty().toList(); null
            } as TrackingManager
        }
    }

    private fun startSupport(): FragmentActivity {
        val vm = viewModel()
        // setup takes the activity to resumed, so the fragment can be committed immediately.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Host().apply {
            // The factory ignores the requested class and always returns the prebuilt view model.
            factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>) = vm as T
            }
            arguments = android.os.Bundle().apply {
                // Case number 1234 later appears in the mail subject and as the chat visitor tag.
                putParcelable(ContactSupportFragment.ARGS, ContactSupportFragment.Params("1234", AnalyticsClickedSupportLink.ReferralScreen.values().first()))
            }
        }
        // commitNow attaches the fragment synchronously, before the button is clicked.
        activity.supportFragmentManager.beginTransaction().add(fragment, "support").commitNow()
        fragment.onSupportButtonClick()
        // Idling the main looper runs any posted work, so the started activity is recorded before
        // the test reads it.
        ShadowLooper.idleMainLooper()
        return activity
    }

    @After
    fun reset() { Chat.account = Account(AccountStatus.OFFLINE, emptyList()) }

    @Test
    fun anOfflineChatFallsBackToAMailWithTheCaseNumberInTheSubject() {
        val started = shadowOf(startSupport()).nextStartedActivity
        // The mail is wrapped in a chooser, and the actual intent sits in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        val mail = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = mail.data.toString()
        // %23 is the URL-encoded #, so the subject in the URI contains the case-number marker.
        assertTrue(uri, uri.startsWith("mailto:help@example.nl?subject=") && uri.contains("%23"))
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains(" #"))
        // single() requires exactly one tracking call during the support tap.
        assertEquals("EMAIL", tracked.single()[4].toString())
    }

    @Test
    fun anOnlineDepartmentOpensTheChat() {
        // This is set before startSupport so the view model finds an online account with an online
        // orders department.
        Chat.account = Account(AccountStatus.ONLINE, listOf(Department("orders", DepartmentStatus.ONLINE)))
        val started = shadowOf(startSupport()).nextStartedActivity
        assertEquals(MessagingActivity::class.java.name, started.component?.className)
        // The case number reaches the chat profile as its only visitor tag.
        assertEquals(listOf("1234"), Chat.providers()!!.profileProvider().visitorTags)
        assertEquals("CHAT", tracked.single()[4].toString())
    }
}
