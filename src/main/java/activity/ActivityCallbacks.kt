package activity

/**
 * Marks an activity that the app's activity lifecycle callbacks follow.
 */
interface ActivityCallbacks
