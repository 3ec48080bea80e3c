/*
 * Creates a new Compose state holding the current offer index, which starts at zero.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CurrentOfferState : Function0<MutableState<Int>> {
    override fun invoke() = mutableStateOf(0)
}
