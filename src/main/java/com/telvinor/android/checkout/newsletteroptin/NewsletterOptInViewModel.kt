/*
 * Drives the checkout's newsletter switch. load checks the typed e-mail's subscription, restores
 * the stored opt-in, and maps the current order mode to an analytics delivery type. setOptIn
 * stores the user's choice. Both post to LiveData from coroutines in the view model's scope, so
 * observers get the values asynchronously.
 */
package com.telvinor.android.checkout.newsletteroptin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.analytics.AnalyticsDeliveryTypeMapper
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.checkout.form.personaldetails.usecases.GetNewsletterSubscription
import com.telvinor.android.core.checkout.form.usecase.GetNewsletterOptInState
import com.telvinor.android.core.checkout.form.usecase.SetNewsletterOptInState
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.usecase.GetOrderFlow
import com.telvinor.android.usecase.GetOrderMode
import com.telvinor.android.util.Result
import com.telvinor.android.util.successValue
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The newsletter box at checkout: shown only to an address not yet subscribed, ticked as the user
 * left it; [deliveryType] names the order's delivery type for analytics.
 */
class NewsletterOptInViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val getNewsletterSubscription: GetNewsletterSubscription,
    private val getNewsletterOptInState: GetNewsletterOptInState,
    private val setNewsletterOptInState: SetNewsletterOptInState,
    private val getOrderMode: GetOrderMode,
    private val getOrderFlow: GetOrderFlow,
    private val deliveryTypeMapper: AnalyticsDeliveryTypeMapper,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    /**
     * Each of the three is created as MutableLiveData and written only through mutable(), which
     * casts it back.
     */
    val isOptInVisible: LiveData<Boolean> = MutableLiveData()
    val isOptedIn: LiveData<Boolean> = MutableLiveData()
    val deliveryType: LiveData<String> = MutableLiveData()

    fun load(email: String) = launch {
        // Any non-success result, or a null value, counts as not subscribed, so the opt-in is
        // shown after a failed lookup.
        val subscribed = (getNewsletterSubscription.execute(email) as? Result.Success)?.value?.subscribed ?: false
        mutable(isOptInVisible).postValue(!subscribed)
        // Only a successful true counts as opted in, so an error or false leaves the switch off.
        mutable(isOptedIn).postValue(getNewsletterOptInState.execute().successValue() == true)
        // Reads the order mode each time load runs, so deliveryType is posted again on every load.
        mutable(deliveryType).postValue(deliveryTypeMapper.map(getOrderMode.execute().value))
    }

    fun setOptIn(optIn: Boolean) = launch {
        setNewsletterOptInState.execute(optIn)
        // Posting the choice back keeps isOptedIn in step with the switch that sent it.
        mutable(isOptedIn).postValue(optIn)
    }
}
