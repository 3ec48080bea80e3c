package imageprovider

import com.renvalio.menu.network.model.ImageSource
import javax.inject.Inject

/** The address of a dish's image from the menu's image source and path. */
class ImageProvider @Inject constructor() {
    fun dishImageUri(image: ImageSource): String = image.getSource() + image.getPath()
}
