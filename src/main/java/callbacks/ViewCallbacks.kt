package callbacks

/**
 * Marks a screen whose views report their events to the app.
 */
interface ViewCallbacks
