package searchnavigation

import javax.inject.Inject

/** Where the menu's search bar leads (the category screen opens the menu search itself). */
class SearchBarNavigator @Inject constructor()
