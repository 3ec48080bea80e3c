/*
 * Loads one legal page per call: GetLegalInfo fetches the country's legal URLs, and the requested
 * type is picked from them. Success and failure go to separate streams, which the screen observes.
 */
package com.telvinor.android.core.legal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvinor.android.common.CoroutineContextProvider
import com.telvinor.android.core.BaseViewModel
import com.telvinor.android.core.legal.usecase.GetLegalInfo
import com.telvinor.android.repositories.config.ConfigRepository
import com.telvinor.android.repositories.enums.LegalInfoType
import com.telvinor.android.util.Result
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The legal info screen: the page of one legal type of the selected country, or that none could be loaded. */
class LegalViewModel @Inject constructor(
    configRepository: ConfigRepository,
    private val getLegalInfo: GetLegalInfo,
    dispatchers: CoroutineContextProvider
) : BaseViewModel(configRepository, dispatchers) {

    val legalUrl: LiveData<String> = MutableLiveData()
    /**
     * Only ever posted true; this class never resets it.
     */
    val loadingFailed: LiveData<Boolean> = MutableLiveData()

    /**
     * Three cases all post true to loadingFailed, without the cause: an error result, a null
     * value, or no URL for the type.
     */
    fun loadLegalUrl(type: LegalInfoType) = launch {
        val url = (getLegalInfo.execute() as? Result.Success)?.value?.getUrlByLegalType(type)
        if (url != null) mutable(legalUrl).postValue(url) else mutable(loadingFailed).postValue(true)
    }
}
