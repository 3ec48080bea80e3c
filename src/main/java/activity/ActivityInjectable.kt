package activity

/**
 * Marks an activity whose dependencies come from the app's graph, so it needs the app started.
 */
interface ActivityInjectable
