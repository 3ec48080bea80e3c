/*
 * Draws the launch screen in Compose: a full-screen box in a fixed brand colour, with the app name
 * centred in large white text.
 */
package com.renvalio.splash.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.renvalio.app.R

/**
 * The brand screen shown while the app starts.
 */
@Composable
internal fun SplashContent() {
    // The background colour is a literal rather than a theme value, so it does not change with the
    // theme.
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0xFFFF8000)),
        contentAlignment = Alignment.Center,
    ) {
        // The name comes from string resources, so it follows the app's localized name.
        Text(text = stringResource(R.string.app_name), color = Color.White, fontSize = 32.sp)
    }
}
