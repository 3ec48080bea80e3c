/*
 * Tests AssistantOverviewViewModel when GetAssistantContent finds nothing, because its repository
 * returns null, so init produces the Error model. That model's callbacks still work. Opening the
 * help centre goes through GetHelpCenterUrl, which asks the legal URL repository using country and
 * language codes. Mailing uses the country's support address. The view model posts its work to the
 * main looper, so each step is followed by idle before any LiveData is read.
 */
package com.telvinor.support.assistant

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.telvinor.android.common.TextProvider
import com.telvinor.android.core.helpcenter.GetHelpCenterUrl
import com.telvinor.android.domain.country.usecase.GetCountry
import com.telvinor.android.domain.legalurls.LegalUrlsRepository
import com.telvinor.android.domain.search.repository.FakeCountryRepository
import com.telvinor.android.domain.search.repository.FakeLanguageRepository
import com.telvinor.android.domain.support.assistant.repositories.AssistantRepository
import com.telvinor.android.domain.user.repository.UserFullNameRepository
import com.telvinor.android.usecase.GetAssistantContent
import com.telvinor.support.assistant.mapper.AssistantActionUiMapper
import com.telvinor.support.assistant.model.AssistantActionUiModel
import com.telvinor.support.assistant.screen.overview.AssistantOverviewViewModel
import com.telvinor.support.assistant.screen.overview.mapper.AssistantOverviewUiMapper
import com.telvinor.support.assistant.screen.overview.model.AssistantOverviewUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // view-model logic only; no app start
class AssistantOverviewViewModelTest {
    /**
     * Records each (country, language) pair sent to the legal URL repository.
     */
    private val requested = mutableListOf<Pair<String, String>>()
    /**
     * This is a var so the second test can replace the map with an empty one before init.
     */
    private var legalUrls = hashMapOf("5" to "https://help.example/de")

    /**
     * setArguments supplies the order and restaurant before init runs.
     */
    private val viewModel = AssistantOverviewViewModel(
        GetAssistantContent(
            object : AssistantRepository { override suspend fun getAssistantContent(params: com.telvinor.android.domain.support.assistant.repositories.parameters.AssistantDomainParameters) = null },
            FakeLanguageRepository,
            object : UserFullNameRepository { override fun getFullName() = "Ann" }
        ),
        GetHelpCenterUrl(FakeCountryRepository, FakeLanguageRepository, object : LegalUrlsRepository {
            // Returns whatever map legalUrls currently holds, so reassigning the field affects
            // later calls, and logs the codes it was asked for.
            override suspend fun get(countryCode: String, languageCode: String, cachePolicy: com.telvinor.android.domain.CachePolicy) =
                legalUrls.also { requested += countryCode to languageCode }
        }),
        GetCountry(FakeCountryRepository),
        AssistantOverviewUiMapper(),
        AssistantActionUiMapper()
    ).apply { setArguments("ORD1", "r1") }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun `without content the error screen still opens the country's help centre and mails its support desk`() {
        TextProvider.init(ApplicationProvider.getApplicationContext())
        viewModel.init()
        idle()
        val error = viewModel.uiModel.value as AssistantOverviewUiModel.Error

        error.openHelpCenter(); idle()
        assertEquals(AssistantActionUiModel.HelpCenterUiModel("https://help.example/de"), viewModel.actionUiModel.value)
        // The help centre was fetched exactly once, with country de and language en.
        assertEquals(listOf("de" to "en"), requested)

        error.openEmail(); idle()
        // The mail address is the support address of the country from GetCountry.
        assertEquals("support@delivery.example", (viewModel.actionUiModel.value as AssistantActionUiModel.ContactUsUiModel.EmailUiModel).address)
    }

    @Test
    fun `with no help centre URL for the country the tap posts nothing`() {
        // An empty map means there is no help-centre URL for the country.
        legalUrls = hashMapOf()
        viewModel.init(); idle()
        (viewModel.uiModel.value as AssistantOverviewUiModel.Error).openHelpCenter(); idle()
        // With no URL, the action LiveData stays null instead of receiving a model with an empty
        // link.
        assertNull(viewModel.actionUiModel.value)
    }
}
