/*
 * Creates a new Compose state that wraps a new, empty mutable map from string keys to integer
 * values.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CustomStateMapState : Function0<MutableState<MutableMap<String, Int>>> {
    override fun invoke(): MutableState<MutableMap<String, Int>> = mutableStateOf(mutableMapOf())
}
