package basket

/** The menu search's name for the menu's basket factory: one class, [menuhelpers.BasketFragmentFactory]. */
typealias BasketFragmentFactory = menuhelpers.BasketFragmentFactory
