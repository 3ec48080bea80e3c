package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import coil.Coil
import coil.ImageLoader
import coil.decode.SvgDecoder
import com.renvalio.di.bootstrapping.Initializer
import imagefetch.UriFetcher
import javax.inject.Inject

/**
 * Gives Coil the app's image loader, built on first use: SVG images decoded, content and file
 * Uris read, and images cross-faded in.
 */
class CoilInitializer @Inject constructor(
    private val application: Application,
) : Initializer {

    override val name = CoilInitializer::class.java.simpleName

    override fun initialize() {
        Coil.setImageLoader {
            ImageLoader.Builder(application)
                .components {
                    add(SvgDecoder.Factory())
                    add(UriFetcher.Factory())
                }
                .crossfade(true)
                .build()
        }
    }
}
