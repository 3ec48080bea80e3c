package locale

/**
 * Reached through the app component; its members come with the callers that use them.
 */
interface AppLocaleProvider
