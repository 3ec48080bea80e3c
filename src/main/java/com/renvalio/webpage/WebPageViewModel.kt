package com.renvalio.webpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import logging.CrashLogger

/** The state of an in-app web page: loading, shown, or failed (until a retry loads it again). */
@HiltViewModel
class WebPageViewModel @Inject constructor(private val crashLogger: CrashLogger) : ViewModel() {

    enum class PageState { LOADING, SHOWN, FAILED }

    private val _pageState = MutableLiveData(PageState.LOADING)
    val pageState: LiveData<PageState> = _pageState

    /** A load of [url] starts; the screen is logged under its [trackingName]. */
    fun onLoad(trackingName: String, url: String) {
        crashLogger.log(trackingName, "load $url")
        _pageState.value = PageState.LOADING
    }

    /** The page finished; it shows unless its load failed. */
    fun onPageFinished() {
        if (_pageState.value != PageState.FAILED) _pageState.value = PageState.SHOWN
    }

    fun onLoadError() {
        _pageState.value = PageState.FAILED
    }
}
