package menudomain

/** An error of the menu's domain (the group ordering errors are ones). */
interface MenuError
