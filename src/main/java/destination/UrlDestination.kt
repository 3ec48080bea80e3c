package destination

/**
 * A web address the [navigation.Navigator] opens outside the app, in the browser.
 */
data class UrlDestination(val url: String)
