package imagepicker

import androidx.annotation.DrawableRes
import javax.inject.Inject

/** One image per app variant, the first being this build's default variant's. */
class VariantImages(@DrawableRes vararg val images: Int)

/** Picks the image of the variant this build is: the default variant (its flavour names no brand). */
class VariantImagePicker @Inject constructor() {
    @DrawableRes
    fun pick(images: VariantImages): Int = images.images.first()
}
