/*
 * Each call returns a fresh Compose state wrapping an empty mutable map of string keys to
 * string-to-int maps.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

@Suppress("FunctionNaming")
internal object OfferCustomStateMapProvider : () -> MutableState<Map<String, Map<String, Int>>> {
    override fun invoke(): MutableState<Map<String, Map<String, Int>>>  = mutableStateOf(mutableMapOf())
}
