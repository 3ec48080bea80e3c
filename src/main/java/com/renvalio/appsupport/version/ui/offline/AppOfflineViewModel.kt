package com.renvalio.appsupport.version.ui.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Turns the offline screen's clicks into the pages it opens: the brand's Twitter and Facebook
 * pages and the country switcher.
 */
class AppOfflineViewModel : ViewModel() {
    private val _openTwitter = MutableSharedFlow<Unit>()
    private val _openFacebook = MutableSharedFlow<Unit>()
    private val _openCountrySwitcher = MutableSharedFlow<Unit>()

    val openTwitter: SharedFlow<Unit> = _openTwitter
    val openFacebook: SharedFlow<Unit> = _openFacebook
    val openCountrySwitcher: SharedFlow<Unit> = _openCountrySwitcher

    /** Nothing to load: the status came with the screen. */
    fun start() = Unit

    fun handleTwitterClick() = emit(_openTwitter)

    fun handleFacebookClick() = emit(_openFacebook)

    fun handleSwitchCountryClick() = emit(_openCountrySwitcher)

    private fun emit(flow: MutableSharedFlow<Unit>) {
        viewModelScope.launch { flow.emit(Unit) }
    }
}
