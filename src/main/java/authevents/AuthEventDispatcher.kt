package authevents

/** Hands sign-in and sign-out events to whoever listens; its members come with its callers. */
interface AuthEventDispatcher

class DefaultAuthEventDispatcher : AuthEventDispatcher
