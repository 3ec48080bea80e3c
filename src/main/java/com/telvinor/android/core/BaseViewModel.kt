package com.telvinor.android.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvinor.android.analytics.AnalyticsScreenNameManager
import com.telvinor.android.analytics.AnalyticsTitleManager
import com.telvinor.android.analytics.TrackingManager
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.common.enums.Language
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.throwable.NoCountrySelectedException
import com.telvinor.android.util.Result
import com.telvinor.android.util.successValue
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Base of the order-flow view models: a coroutine scope on the main context that ends with the
 * view model, the current country and language, and the injected analytics.
 */
abstract class BaseViewModel(
    val configRepository: ConfigRepository,
    private val dispatchers: CoroutineContextProvider
) : ViewModel(), CoroutineScope {

    @Inject
    lateinit var analyticsTitleManager: AnalyticsTitleManager

    @Inject
    lateinit var analyticsScreenNameManager: AnalyticsScreenNameManager

    @Inject
    lateinit var trackingManager: TrackingManager

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = dispatchers.main + job

    val country: Country
        get() = configRepository.country ?: throw NoCountrySelectedException()

    val language: Language
        get() = configRepository.currentLanguage

    fun <T> LiveData<T>.mutable(): MutableLiveData<T> = this as MutableLiveData<T>

    @JvmName("mutableOf")
    fun <T> mutable(liveData: LiveData<T>): MutableLiveData<T> = liveData as MutableLiveData<T>

    fun <T> mediator(liveData: LiveData<T>): MediatorLiveData<T> = liveData as MediatorLiveData<T>

    fun <T> successValue(result: Result<T>): T? = result.successValue()

    /** Loads the configuration's countries and selects the stored country again (after a process restart). */
    protected suspend fun loadConfig() {
        configRepository.loadCountries()
        configRepository.storedCountryCode?.let { configRepository.changeCountry(it) }
    }

    /** Fires a one-shot event (a [com.telvinor.android.util.SingleLiveEvent]) with [value]. */
    protected fun <T> invoke(event: LiveData<T>, value: T) = mutable(event).postValue(value)

    /** Fires a one-shot event that carries nothing. */
    protected fun invoke(event: LiveData<Unit>) = mutable(event).postValue(Unit)

    /** The same, called on the event itself (`event()`). */
    @JvmName("invokeOn")
    protected operator fun LiveData<Unit>.invoke() = invoke(this)

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
