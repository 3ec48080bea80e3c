package com.renvalio.jetpay.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import account.AccountStore
import com.renvalio.utilities.livedata.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import model.WebViewParameters

/**
 * The wallet account page's state: the signed-in session as the cookies the page reads, or a
 * request to log in first.
 */
@HiltViewModel
class JetPayViewModel @Inject constructor(private val accountStore: AccountStore) : ViewModel() {
    private val parameters = MutableLiveData<SingleLiveEvent<WebViewParameters>>()
    val jetPayWebViewParametersUiModelLiveData: LiveData<SingleLiveEvent<WebViewParameters>> = parameters
    private val loginNeeded = MutableLiveData<SingleLiveEvent<Boolean>>()
    val loginNeededLiveData: LiveData<SingleLiveEvent<Boolean>> = loginNeeded

    val jetPayTitleResourceId: Int = R.string.jetpay_title

    /** A first start loads the page; a restored one keeps the page the web view restores. */
    fun onCreated(isRestored: Boolean) {
        if (!isRestored) fetchWebViewParameters(false)
    }

    fun fetchWebViewParameters(reload: Boolean) {
        val token = accountStore.accessToken
        if (token == null) loginNeeded.value = SingleLiveEvent(true)
        else parameters.value = SingleLiveEvent(WebViewParameters(mapOf(SESSION_COOKIE to token), reload))
    }

    companion object {
        const val SESSION_COOKIE = "session"
    }
}
