/*
 * GreetingViewModel subclasses BaseViewModel to test three things: launching coroutines in the
 * view model, reading the language from the config repository, and writing through a read-only
 * LiveData with mutable. The config's country lambda reads selected each time it is called, so its
 * value at that moment decides what the lookup returns. The first test gets the view model through
 * a ViewModelProvider backed by its own store, so clearing the store runs the view model's
 * cleanup. The second test builds the view model directly and only reads country.
 */
package com.telvinor.android.core

import com.telvinor.android.FakeConfigRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.throwable.NoCountrySelectedException
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    /**
     * Left null; the second test relies on no country being selected.
     */
    private var selected: Country? = null
    private val config = FakeConfigRepository(Language.NL) { selected }

    class GreetingViewModel(config: ConfigRepository, dispatchers: CoroutineContextProvider) : BaseViewModel(config, dispatchers) {
        val greeting: LiveData<String> = MutableLiveData()
        /**
         * awaitCancellation keeps the job active until it is cancelled, so isActive shows whether
         * clearing the view model cancelled it.
         */
        val job = launch { greeting.mutable().value = "hallo (${language.iso})"; awaitCancellation() }
    }

    @Test
    fun `a view model reports state on main in the current language and stops its work when cleared`() {
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = GreetingViewModel(config, CoroutineContextProvider()) as T
        })[GreetingViewModel::class.java]
        // The launched block writes the greeting only after the main looper is idled.
        ShadowLooper.idleMainLooper()

        // Language.NL's iso is "nl", which is what ends up in the greeting.
        assertEquals("hallo (nl)", viewModel.greeting.value)
        assertTrue(viewModel.job.isActive)
        // Clearing the store clears each view model in it, which must cancel the launched job.
        store.clear()
        assertFalse(viewModel.job.isActive)
    }

    @Test(expected = NoCountrySelectedException::class)
    fun `the country is required once asked for`() {
        // selected is null, so reading country throws NoCountrySelectedException.
        GreetingViewModel(config, CoroutineContextProvider()).country
    }
}
