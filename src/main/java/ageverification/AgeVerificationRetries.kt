package ageverification

/**
 * The age-verification attempts of one flow; each injection starts a new count.
 */
class AgeVerificationRetries
