// Stand-in for the ad SDK's Compose layout engine (com.raltetia.core.config): the app configuration handed to layouts.
package com.raltetia.core.config

import androidx.compose.runtime.staticCompositionLocalOf

val LocalAppConfig = staticCompositionLocalOf<Any?> { null }
