/*
 * A single test creates the view model with a config repository whose country is "nl" and maps a
 * prompt for a minimum age of 18. It observes consentConfirmed without a lifecycle, confirms the
 * prompt, idles the main looper, and then checks the delivered values.
 */
package com.telvinor.android.ageverification

import android.os.Looper
import androidx.lifecycle.Observer
import com.telvinor.android.FakeConfigRepository
import com.telvinor.android.ageverification.uimapper.ConsentRequiredUiMapper
import com.telvinor.android.ageverification.uimodel.AgeVerificationDetailsUiModel
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.repositories.config.country.Country
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A consent given in the age prompt goes back, once, to the screen that asked for it, with the product it was asked for. */
@RunWith(RobolectricTestRunner::class)
class AgeVerificationViewModelTest {
    @Test
    fun `a confirmed consent hands its product to the asking screen once`() {
        val viewModel = AgeVerificationViewModel(FakeConfigRepository { Country("nl") }, CoroutineContextProvider())
        val prompt = ConsentRequiredUiMapper().mapToUiModel(18, AgeVerificationDetailsUiModel("pizza-roma", "p-beer"))
        val received = mutableListOf<AgeVerificationDetailsUiModel>()
        // Collecting every delivered value, not just the last one, lets the assertion below catch
        // a duplicate delivery.
        val observer = Observer<AgeVerificationDetailsUiModel> { received += it }
        viewModel.consentConfirmed.observeForever(observer)

        viewModel.confirmConsent(prompt)
        // Robolectric keeps posted main-looper work paused, so the confirmation reaches the
        // observer only after this idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AgeVerificationDetailsUiModel("pizza-roma", "p-beer")), received)
        // The prompt still carries the age it was mapped with.
        assertEquals(18, prompt.minimumAge)
    }
}
