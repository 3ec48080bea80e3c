package accountdestinations

import navigation.Destination

/** What the consent to sensitive information covers (the account's consent information page). */
object ConsentInfoDestination : Destination("consent-info")
