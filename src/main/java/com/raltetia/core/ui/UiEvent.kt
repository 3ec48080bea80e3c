/*
 * Events a placement screen sends to its view model, one class per kind: layout loading, offer
 * paging, link and response taps, session start and end, diagnostics, dark mode, custom state and
 * layout warnings. UiEventTarget tells where a selected link or response is handled, and
 * UiBoundingBoxType names the kind of layout warning. Events that carry no data are singletons.
 */
package com.raltetia.core.ui

import uimodel.ResponseOptionModel

enum class UiEventTarget { Internal, External, Passthrough }

enum class UiBoundingBoxType { LAYOUT_CUTOFF, LAYOUT_HIDDEN, LAYOUT_MISSIZED }

/** What a placement screen tells its RoktViewModel. */
sealed class UiEvent {
    data class LoadLayout(val isDarkModeEnabled: Boolean, val location: String) : UiEvent()
    /**
     * offersVisibleCount defaults to 1, one offer on screen at a time.
     */
    data class OfferLoaded(val position: Int, val offersVisibleCount: Int = 1) : UiEvent()
    data class OfferChanged(val position: Int, val offersVisibleCount: Int = 1) : UiEvent()
    /**
     * Both fields are optional, so a handler must cope with either or both being null.
     */
    data class OfferMove(val offers: List<Int>? = null, val offerOffset: Int? = null) : UiEvent()
    data class OfferBack(val offers: List<Int>? = null) : UiEvent()
    data class FirstOfferLoaded(val offerCount: Int) : UiEvent()
    data class UrlSelected(val url: String, val target: UiEventTarget, val isBrowserOpenEnabled: Boolean) : UiEvent()
    data class UrlError(val throwable: Throwable, val shouldResume: Boolean, val triggerEngagement: Boolean) : UiEvent()
    data class ResponseSelection(val response: ResponseOptionModel, val target: UiEventTarget, val shouldProgress: Boolean) : UiEvent()
    data class SessionStart(val isLaunch: Boolean) : UiEvent()
    data class SessionEnd(val isPositive: Boolean) : UiEvent()
    data class Diagnostic(val exception: Throwable) : UiEvent()
    data class DarkMode(val isDarkMode: Boolean) : UiEvent()
    data class Attributes(val attributes: Map<String, String>) : UiEvent()
    data class CustomState(val stateKey: String, val stateValue: Int) : UiEvent()
    data class OfferCustomState(val stateKey: Any, val stateValue: Map<String, Int>) : UiEvent()
    data class BoundingBoxWarning(val type: UiBoundingBoxType) : UiEvent()
    object CloseButton : UiEvent()
    object Dismissed : UiEvent()
    object FirstUserInteraction : UiEvent()
    object LoadComplete : UiEvent()
    object Interactive : UiEvent()
    object Ready : UiEvent()
}
