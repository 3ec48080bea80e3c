package imageloading

import android.widget.ImageView
import coil.load
import javax.inject.Inject

/** Loads a remote image into a view through the app's Coil image loader. */
class ImageLoader @Inject constructor() {
    fun load(imageView: ImageView, url: String) {
        imageView.load(url)
    }
}
