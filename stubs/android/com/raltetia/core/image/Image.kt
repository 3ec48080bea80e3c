// Stand-in for the ad SDK's Compose layout engine (com.raltetia.core.image): the image loader handed to layouts.
package com.raltetia.core.image

import androidx.compose.runtime.staticCompositionLocalOf
import coil.ImageLoader

val LocalImageLoader = staticCompositionLocalOf<ImageLoader?> { null }
