package com.privomex.pie2.components

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed interface which provides the different states of a text input:
 * Disabled, ReadOnly, Enabled, and Error
 */
sealed interface TextInputState : Parcelable {
    /**
     * Disabled state.
     */
    @Parcelize
    data object Disabled : TextInputState

    /**
     * Read-only state.
     */
    @Parcelize
    data object ReadOnly : TextInputState

    /**
     * Enabled state.
     */
    @Parcelize
    data object Enabled : TextInputState

    /**
     * Error state carrying an optional [message].
     */
    @Parcelize
    data class Error(val message: String?) : TextInputState
}
