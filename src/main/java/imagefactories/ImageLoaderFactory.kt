package imagefactories

import javax.inject.Inject

/** Makes the menu's image loaders (the screens load through the injected image loader). */
class ImageLoaderFactory @Inject constructor()
