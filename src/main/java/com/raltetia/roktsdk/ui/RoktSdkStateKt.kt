/*
 * Creates a RoktSdkState and keeps it across recompositions. By default its scope and controller
 * are remembered in the caller's composition.
 */
@file:JvmName("RoktSdkStateKt")

package com.raltetia.roktsdk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.unit.DpSize

@Composable
fun rememberRoktSdkState(
    windowSize: DpSize,
    breakpoint: Int,
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    navController: NavHostController = rememberNavController(),
): RoktSdkState {
    // The breakpoint is not a remember key, so a changed breakpoint alone keeps the earlier state
    // with its old value.
    return remember(navController, coroutineScope, windowSize) {
        RoktSdkState(navController, coroutineScope, windowSize, breakpoint)
    }
}
