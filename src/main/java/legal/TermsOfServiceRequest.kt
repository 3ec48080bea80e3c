package legal

import navigation.Destination

/**
 * The terms-of-service screen.
 */
class TermsOfServiceRequest : Destination("termsofservice")
