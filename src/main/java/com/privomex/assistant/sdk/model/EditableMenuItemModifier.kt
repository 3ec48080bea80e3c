package com.privomex.assistant.sdk.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

// Editable Modifier model
@Serializable
data class EditableMenuItemModifier(
    val id: String,
    val name: String,
    val isOnline: Boolean,
    val minChoices: Int,
    val maxChoices: Int,
    val additionPrice: Double,
    @Contextual val quantity: MutableState<Int> = mutableIntStateOf(0),
    @Contextual val enabled: MutableState<Boolean> = mutableStateOf(true)
)
