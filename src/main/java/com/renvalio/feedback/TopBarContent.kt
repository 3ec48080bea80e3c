package com.renvalio.feedback

/** What a top bar shows in its middle. */
sealed interface TopBarContent {
    sealed interface Title : TopBarContent {
        data class Text(val text: String) : Title
    }
}
