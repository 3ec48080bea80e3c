package productbinders

import javax.inject.Inject

/** Binds a product as a tile of the grid layout (the menu's lists bind their rows with the item binder). */
class GridProductBinder @Inject constructor()

/** Binds a product as a row of the list layout (the menu's lists bind their rows with the item binder). */
class ListProductBinder @Inject constructor()
