/*
 * Fetches the banner once, when the view model is created, and exposes it as a StateFlow that
 * starts as null. A failure also leaves null, so a null value can mean still loading, no banner,
 * or a failed request.
 */
package com.renvalio.helpcentre.ui.helpcentre.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvalio.helpcentre.api.model.api.onehelp.ApiInformationBanner
import com.renvalio.helpcentre.api.service.OneHelpApi
import dagger.hilt.android.lifecycle.HiltViewModel
import e20.HelpCentreConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The tenant's information banner over the help centre; none when the help service has none or fails. */
@HiltViewModel
internal class ComposeHelpViewModel @Inject constructor(
    oneHelpApi: OneHelpApi,
    configuration: HelpCentreConfiguration,
) : ViewModel() {
    private val _informationBannerUiState = MutableStateFlow<ApiInformationBanner?>(null)
    val informationBannerUiState: StateFlow<ApiInformationBanner?> = _informationBannerUiState

    init {
        viewModelScope.launch {
            // runCatching turns any exception into null, and nothing retries for the life of the
            // view model.
            _informationBannerUiState.value = runCatching { oneHelpApi.getInformationBanner(configuration.tenant) }.getOrNull()
        }
    }
}
